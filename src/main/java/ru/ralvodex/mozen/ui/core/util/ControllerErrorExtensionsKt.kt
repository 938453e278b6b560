/*
 * Turns an ErrorUM into on-screen feedback attached to a View. A Message error with no alert
 * payload becomes a plain long Snackbar. With a payload it becomes a 7000 ms Snackbar whose
 * read-more action runs ErrorSnackbarSupportAction. A Dialog error goes to showErrorAlert, which
 * checks that action names and listeners match, then builds and shows a MozenDialog. In every
 * branch nothing is shown when the message is null.
 */
package ru.ralvodex.mozen.ui.core.util

import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import ru.ralvodex.base.ui.core.util.getThemeColor
import ru.ralvodex.base.ui.mvi.core.util.applyBody1Style
import ru.ralvodex.base.ui.mvi.core.util.setWhiteText
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.dialog.MozenDialog
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.ErrorUM
import timber.log.Timber

fun View.showAsyncFailure(error: Async.Fail<*>) = showError(error.error)

fun View.showError(error: ErrorUM) {
    // Empty callback shared by every branch, so the dismiss hooks and the snackbar action's
    // onAction run nothing from here.
    val onDismiss: () -> Unit = {}
    when (error) {
        is ErrorUM.Message -> {
            val message = error.message
            val alertPayload = error.alertPayload
            if (alertPayload == null) {
                if (message != null) {
                    val snackbar = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
                    snackbar.applyBody1Style()
                    snackbar.setWhiteText()
                    snackbar.addCallback(object : Snackbar.Callback() {
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            onDismiss()
                        }
                    })
                    snackbar.show()
                }
            } else {
                // Captured by both the action and the dismiss callback. Tapping the action already
                // calls onDismiss through ErrorSnackbarSupportAction, so the flag keeps the
                // dismissal that follows from calling it a second time.
                var continueClicked = false
                if (message != null) {
                    val snackbar = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
                    snackbar.applyBody1Style()
                    snackbar.setWhiteText()
                    // Reaches the action button through the first child of the snackbar view; the
                    // casts throw if that child is not a SnackbarContentLayout.
                    val snackbarLayout = snackbar.view as ViewGroup
                    (snackbarLayout.getChildAt(0) as SnackbarContentLayout).actionView
                        .setTextAppearance(R.style.TextAppearance_AppTheme_Body2)
                    val snackbarContext = snackbar.context
                    val actionColor = snackbarContext.getThemeColor(R.attr.colorSecondary)
                    (snackbarLayout.getChildAt(0) as SnackbarContentLayout).actionView
                        .setTextColor(actionColor)
                    // Milliseconds; replaces the LENGTH_LONG passed to make.
                    snackbar.duration = 7000

                    snackbar.addCallback(object : Snackbar.Callback() {
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            if (!continueClicked) {
                                onDismiss()
                            }
                        }
                    })
                    snackbar.setAction(snackbarContext.getText(R.string.snackbar_read_more)) {
                        continueClicked = true
                        ErrorSnackbarSupportAction(
                            onAction = onDismiss,
                            payload = alertPayload
                        ).invoke()
                    }
                    snackbar.show()
                }
            }
        }
        is ErrorUM.Dialog -> {
            // No confirm or secondary listener is passed. showErrorAlert therefore throws for a
            // Dialog error with a secondaryAction and only logs a warning for one with a
            // primaryAction.
            showErrorAlert(error, onDismiss)
        }
    }
}

fun View.showErrorAlert(
    error: ErrorUM.Dialog,
    onDismiss: () -> Unit,
    onConfirm: (() -> Unit)? = null,
    onSecondaryAction: (() -> Unit)? = null
) {
    // Throws IllegalStateException when a confirm listener comes without a primary action; the two
    // warnings below only log mismatches.
    check(
        onConfirm == null || error.primaryAction != null
    ) { "primary action listener is set, but no action name given" }
    if (onSecondaryAction != null && error.secondaryAction == null) {
        Timber.w("warning: secondary action listener is set, but no action name given")
    }
    if (error.primaryAction != null && onConfirm == null) {
        Timber.w("warning: primary action is set for error, but action listener is null")
    }
    check(
        !(error.secondaryAction != null && onSecondaryAction == null)
    ) { "secondary action is set for error alert, but action listener is null" }
    val message = error.message
    // The checks above run even when the message is null and nothing is shown.
    if (message != null) {
        MozenDialog.Builder(context).apply {
            primaryTitle = error.title ?: resources.getString(R.string.error_text_unknown_title)
            secondaryTitle = message
            // The !! means any Dialog error that has a message must carry a primaryAction.
            setPrimaryButton(error.primaryAction!!.name) {
                it.dismiss()
                onConfirm?.invoke()
            }
            if (error.secondaryAction != null) {
                setSecondaryButton(error.secondaryAction.name) {
                    it.dismiss()
                    // Non-null here because the second check throws when secondaryAction has no
                    // listener.
                    onSecondaryAction!!.invoke()
                }
            }
            dismissListener = { onDismiss() }
        }.create().show()
    }
}
