package ru.ralvodex.base.domain.entity

data class LceState<C>(
    val isLoading: Boolean,
    val content: Any?,
    val error: Throwable?
) {
    companion object {
        /**
         * The result is not loading and holds only the error, with content null.
         */
        fun fromError(error: Throwable): LceState<Any?> {
            return LceState(
                isLoading = false,
                content = null,
                error = error
            )
        }
    }
}
