/*
 * Holds a list of loaded items and a nullable cursor.
 */
package ru.ralvodex.mozen.domain.entity.pagination

data class PaginationState<out T>(val items: List<T>, val cursor: String?) {
    /**
     * Because EMPTY is typed Nothing, the covariant out T lets it stand for a state of any item
     * type.
     */
    companion object { val EMPTY = PaginationState<Nothing>(
        emptyList(),
        null
    )
    }
}
