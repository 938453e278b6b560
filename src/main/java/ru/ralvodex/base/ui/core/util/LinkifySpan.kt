/*
 * Clickable text span whose click calls action with its fixed token.
 */
package ru.ralvodex.base.ui.core.util

import android.text.style.ClickableSpan
import android.view.View

class LinkifySpan(
    private val token: String,
    private val action: (id: String) -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) = action(token)
}
