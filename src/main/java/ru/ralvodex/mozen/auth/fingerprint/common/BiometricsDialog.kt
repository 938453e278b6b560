/*
 * Builds a biometrics prompt shown in a bottom sheet. The Builder collects a mode, which carries
 * the value to encrypt or decrypt, along with the callbacks. build() checks them and hands
 * everything to BiometricsDialogUi, whose root becomes the sheet's content.
 */
package ru.ralvodex.mozen.auth.fingerprint.common

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

@Suppress("unused")
class BiometricsDialog(
  val dialog: BottomSheetDialog
) {

  sealed class Mode {
    data class Decrypt(val value: String) : Mode()
    data class Encrypt(val value: String) : Mode()
  }

  class Builder(
    private val context: Context
  ) {
    private var mode: Mode? = null
    private var onSuccess: ((String) -> Unit)? = null
    private var onCancel: (() -> Unit)? = null
    private var onKeyInvalidated: (() -> Unit)? = null

    fun mode(mode: Mode?) = apply { this.mode = mode }

    fun onSuccess(onSuccess: (String) -> Unit) = apply { this.onSuccess = onSuccess }

    fun onCancel(onCancel: () -> Unit) = apply { this.onCancel = onCancel }

    fun onKeyInvalidated(onKeyInvalidated: () -> Unit) = apply { this.onKeyInvalidated = onKeyInvalidated }

    fun build(): BiometricsDialog {
      // A missing mode or onSuccess throws IllegalStateException. A missing onCancel becomes a
      // no-op.
      val mode = mode ?: error("mode must be not null")
      val onSuccess = onSuccess ?: error("onSuccess must be not null")
      val onCancel = onCancel ?: {}

      // Only Decrypt mode requires onKeyInvalidated, and in Encrypt mode it is passed on as null
      // when unset.
      if (mode is Mode.Decrypt && onKeyInvalidated == null) {
        throw IllegalArgumentException("in decrypt mode: onKeyInvalidated must be not null")
      }

      val dialog = BottomSheetDialog(context)

      val dialogView = BiometricsDialogUi(
        ctx = context,
        dialog = dialog,
        mode = mode,
        onSuccess = onSuccess,
        onCancel = onCancel,
        onKeyInvalidated = onKeyInvalidated
      )

      dialog.setContentView(dialogView.root)

      // The dialog is returned unshown, so the caller decides when to show it.
      return BiometricsDialog(dialog)
    }
  }
}
