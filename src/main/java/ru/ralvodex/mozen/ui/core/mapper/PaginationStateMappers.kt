package ru.ralvodex.mozen.ui.core.mapper

import ru.ralvodex.mozen.domain.entity.pagination.PaginationState
import ru.ralvodex.mozen.ui.core.entity.PaginationStateUM

/**
 * Marks the last page when no data came back or when there is no cursor to the next page.
 */
fun <T, R> PaginationState<T>.mapPaginationState(
    block: (List<T>) -> List<R>
): PaginationStateUM<R> {
    return PaginationStateUM(
        items = block(items),
        hasNext = items.isNotEmpty() && cursor != null
    )
}
