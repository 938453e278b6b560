/*
 * Restyle a Material Snackbar's message text with the app's Body1 text appearance or a white
 * color, reaching it through the snackbar view's first child, which must be a
 * SnackbarContentLayout.
 */
package ru.ralvodex.base.ui.mvi.core.util

import android.graphics.Color
import android.view.ViewGroup
import com.google.android.material.snackbar.SnackbarContentLayout
import ru.ralvodex.mozen.R

fun com.google.android.material.snackbar.Snackbar.applyBody1Style() {
    val layout = (this.view as ViewGroup)
        .getChildAt(0) as SnackbarContentLayout
    layout.messageView.setTextAppearance(R.style.TextAppearance_AppTheme_Body1)
}

fun com.google.android.material.snackbar.Snackbar.setWhiteText() {
    val layout = (this.view as ViewGroup)
        .getChildAt(0) as SnackbarContentLayout
    layout.messageView.setTextColor(Color.WHITE)
}
