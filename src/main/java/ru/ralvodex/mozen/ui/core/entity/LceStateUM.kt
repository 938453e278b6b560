/*
 * Loading, content and error state for one piece of data.
 */
package ru.ralvodex.mozen.ui.core.entity

data class LceStateUM<out C>(
    val isLoading: Boolean,
    val content: C?,
    val error: ErrorUM?,
) {
    /**
     * Content counts only when it is settled: loading=true with old content still gives false.
     */
    fun hasContent(): Boolean = (!isLoading && error == null && content != null)
    fun hasError(): Boolean = error != null
}
