/*
 * Paged list state; the no-argument constructor starts empty with hasNext true.
 */
package ru.ralvodex.mozen.ui.core.entity

data class PaginationStateUM<out T>(
    val items: List<T>,
    val hasNext: Boolean
) {
    constructor() : this(emptyList(), true)
}
