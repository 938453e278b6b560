/*
 * Immutable record of one server's id, URLs, description and app id.
 */
package ru.ralvodex.mozen.domain.entity.serverconfig

data class ServerConfig(
    val id: String,
    val baseUrl: String,
    val baseApiUrl: String,
    val description: String,
    val appId: String
)
