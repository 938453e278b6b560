/*
 * Snapshot of a loading, content and error state. fromError builds one that is not loading, has no
 * content and holds the given error.
 */
package ru.ralvodex.base.domain.entity

data class LceState<C>(
    val isLoading: Boolean,
    val content: Any?,
    val error: Throwable?
) {
    companion object {
        fun <C> fromError(error: Throwable): LceState<C> {
            return LceState(
                isLoading = false,
                content = null,
                error = error
            )
        }
    }
}
