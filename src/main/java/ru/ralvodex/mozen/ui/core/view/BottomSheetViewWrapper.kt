/*
 * Shows caller-built content inside a Material BottomSheetDialog. The Builder inflates the wrapper
 * layout once. Each show() creates a dialog and a BottomSheetViewWrapper handle, then passes the
 * handle to contentFactory so the content can dismiss its own sheet. The returned view is placed
 * in the wrapper layout, and that layout becomes the dialog's content. Dismissing the dialog
 * detaches both the content and the root.
 */
package ru.ralvodex.mozen.ui.core.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.ralvodex.mozen.ui.core.databinding.BottomSheetViewWrapperBinding

open class BottomSheetViewWrapper(val sheet: BottomSheetDialog) {

    fun dismiss() {
        sheet.dismiss()
    }

    class Builder(context: Context) {

        private val binding = BottomSheetViewWrapperBinding
            .inflate(LayoutInflater.from(context))

        private val context = context
        /**
         * This must be set before show().
         */
        var contentFactory: ((BottomSheetViewWrapper) -> View)? = null

        fun show() {
            // Throws IllegalArgumentException when contentFactory is still null.
            val contentFactory = requireNotNull(contentFactory)
            val bottomSheet = BottomSheetDialog(context)
            val wrapper = BottomSheetViewWrapper(bottomSheet)
            val content = contentFactory(wrapper)
            binding.bottomSheetViewWrapperContent.addView(
                content,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            bottomSheet.setContentView(
                binding.root,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            // Without detaching, a later show() on the same Builder would pass setContentView a
            // root that still has a parent, which throws.
            bottomSheet.setOnDismissListener {
                binding.bottomSheetViewWrapperContent.removeAllViews()
                (binding.root.parent as? ViewGroup)?.removeView(binding.root)
            }

            bottomSheet.show()
        }
    }
}
