/*
 * Sealed push-message hierarchy; Information, its only case, carries an id, a title and a body.
 */
package ru.ralvodex.mozen.domain.entity.push

sealed class PushMessage {
    data class Information(val id : Int,
                           val title : String,
                           val body : String): PushMessage()
}
