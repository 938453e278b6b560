/*
 * Builds the content of a bottom-sheet biometric prompt in code and runs one encrypt or decrypt
 * operation for as long as that content is attached to a window. A title, a fingerprint icon, a
 * description and a hidden error line are stacked vertically under a drag handle. Every biometric
 * result goes through one handler. Failures, help and error results replace the description with a
 * message and tint the icon red. Cancellation goes to the caller. Success passes the value out and
 * dismisses the sheet.
 */
package ru.ralvodex.mozen.auth.fingerprint.common

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.updatePadding
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.ralvodex.base.biometrics.AndroidBiometrics
import ru.ralvodex.base.biometrics.Biometrics
import ru.ralvodex.base.biometrics.BiometricsResult
import ru.ralvodex.base.ui.core.util.getColorStateListCompat
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyStyleOption12
import ru.ralvodex.mozen.ui.core.style.applyStyleOption5
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.imageButton
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.wrapContent
import timber.log.Timber

/**
 * Owns the sheet's views and the biometric session; the caller supplies the dialog to dismiss, the
 * mode that picks encrypt or decrypt, and the callbacks, of which only the key-invalidation one
 * may be null.
 */
@SuppressLint("SetTextI18n")
internal class BiometricsDialogUi(
    ctx: Context,
    val dialog: BottomSheetDialog,
    val mode: BiometricsDialog.Mode,
    val onSuccess: (String) -> Unit,
    val onCancel: () -> Unit,
    val onKeyInvalidated: (() -> Unit)?
) : Ui {
    override val ctx: Context = ctx
    /**
     * Assigned once in init, after all child views exist, so the layout can add them.
     */
    override val root: View

    /**
     * These views are fields rather than locals because the result handler and showError change
     * them after init.
     */
    private val fingerprintIcon: ImageView
    private val descriptionView: TextView
    private val errorView: TextView

    init {
        val thumb = imageButton {
            setBackgroundResource(R.drawable.ic_bottom_sheet_thumb)
        }
        val title = textView {
            applyStyleOption5()
            setPrimaryTextColor()
            gravity = Gravity.CENTER_HORIZONTAL
            text = "Прикоснитесь к сенсору"
        }
        fingerprintIcon = imageView {
            setImageResource(R.drawable.ic_fingerprint_88dp)
            imageTintList = context.getColorStateListCompat(R.color.ui_blue)
        }
        descriptionView = textView {
            applyStyleOption12()
            setPrimaryTextColor()
            minLines = 3
            gravity = Gravity.CENTER_HORIZONTAL
            text = "Прикоснитесь к сенсору, чтобы подтвердить отпечаток пальца"
        }
        // Starts hidden; showError makes it visible and hides the description, and both keep three
        // minimum lines so swapping them keeps a similar height.
        errorView = textView {
            applyStyleOption12()
            setPrimaryTextColor()
            visibility = View.GONE
            minLines = 3
            gravity = Gravity.CENTER_HORIZONTAL
        }

        root = verticalLayout {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(R.drawable.bg_white_rounded_top_16dp)
            updatePadding(left = dip(16), right = dip(16), bottom = dip(24))
            // A 32 by 4 dp centred handle with zero weight, so it never stretches in the vertical
            // layout.
            add(thumb, lParams(width = dip(32), height = dip(4), gravity = Gravity.CENTER_HORIZONTAL, weight = 0f) {
                topMargin = dip(12)
            })
            add(title, lParams(width = matchParent, height = wrapContent) {
                topMargin = dip(24)
            })
            add(fingerprintIcon, lParams(width = dip(88), height = dip(88), gravity = Gravity.CENTER_HORIZONTAL, weight = 0f) {
                topMargin = dip(32)
            })
            add(descriptionView, lParams(width = matchParent, height = wrapContent) {
                topMargin = dip(32)
            })
            add(errorView, lParams(width = matchParent, height = wrapContent) {
                topMargin = dip(32)
            })
        }

        // One instance serves every attach, so each re-attach starts a fresh operation on the same
        // object.
        val biometrics = AndroidBiometrics(ctx)

        // Maps each result kind to a UI reaction; the trailing let makes the when an expression,
        // so a new result subtype fails to compile until it is handled here.
        val onResult: (BiometricsResult) -> Unit = { result ->
            when (result) {
                is BiometricsResult.Failed -> showError("Отпечаток не распознан")
                is BiometricsResult.Cancelled -> onCancel()
                is BiometricsResult.KeyInvalidated -> {
                    // The optional callback runs before the message is shown; when it is null,
                    // only the message appears.
                    onKeyInvalidated?.invoke()
                    showError("Отпечаток устарел. Необходима повторная инициализация в меню \"Настройки\", \"Параметры входа\"")
                }
                is BiometricsResult.Help -> showError(result.message)
                is BiometricsResult.Error -> showError(result.error.localizedMessage
                        ?: "Что-то пошло не так. Попробуйте ещё")
                is BiometricsResult.Success -> {
                    // Restores the blue tint, because an earlier failure may have left the icon
                    // red.
                    fingerprintIcon.imageTintList = fingerprintIcon.context.getColorStateListCompat(R.color.ui_blue)

                    onSuccess(result.value)
                    // Called after onSuccess; dismissing removes the sheet's window, which runs
                    // the detach handler and cancels the finished operation.
                    dialog.dismiss()
                }
            }.let { /*exhaustive*/ }
        }

        // Biometric authentication runs only while the dialog content is attached
        root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            // Holds the running operation between attach and detach; it is null whenever the view
            // is detached.
            private var cancellable: Biometrics.Cancellable? = null

            override fun onViewAttachedToWindow(v: View) {
                Timber.e("onViewAttachedToWindow view=BiometricsDialogUi")

                // The sealed mode decides whether its value is encrypted or decrypted, and the
                // returned handle is kept for cancellation.
                cancellable = when (val m = mode) {
                    is BiometricsDialog.Mode.Encrypt -> biometrics.encrypt(m.value, onResult)
                    is BiometricsDialog.Mode.Decrypt -> biometrics.decrypt(m.value, onResult)
                }

            }

            override fun onViewDetachedFromWindow(v: View) {
                Timber.e("onViewDetachedFromWindow view=BiometricsDialogUi")

                // Cancelling and then clearing the handle means a later detach without a new
                // attach does nothing.
                cancellable?.cancel()
                cancellable = null
            }
        })
    }

    /**
     * Shows a failure message in place of the description and tints the icon red; repeated calls
     * only replace the text.
     */
    private fun showError(text: String) {
        fingerprintIcon.imageTintList = fingerprintIcon.context.getColorStateListCompat(R.color.error_red)
        // The posted call runs only when no animation is running on the icon, either because none
        // was set or because it has ended.
        if (fingerprintIcon.animation == null || fingerprintIcon.animation.hasEnded()) {
            fingerprintIcon.post {
                fingerprintIcon.clearColorFilter()
            }
        }

        descriptionView.visibility = View.GONE
        errorView.visibility = View.VISIBLE
        errorView.text = text
    }
}
