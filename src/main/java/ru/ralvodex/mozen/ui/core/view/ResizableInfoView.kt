/*
 * A ConstraintLayout that inflates a layout with an image, a title, a message and two buttons,
 * binds those five children by id, and then fills them from XML attributes. Construction runs in a
 * fixed order: inflate, build the binding (which throws if any child is missing), read the styled
 * attributes, then recycle them. The accessor properties at the end have no backing fields and
 * read through the binding, so they can be used in the init block only after the binding is
 * assigned.
 */
package ru.ralvodex.mozen.ui.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.databinding.ResizableInfoViewBinding

class ResizableInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    val binding: ResizableInfoViewBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.resizable_info_view, this)
        // Children are looked up in the order image, message, primary action, secondary action,
        // title, and each step runs only if the one before found its child; the binding is
        // returned only when all five exist.
        binding = run {
            // Remembers the id of the child that is looked up, so a missing one can be reported
            var missingId = R.id.resizable_info_image
            val image = ViewBindings.findChildViewById<ImageView>(this, R.id.resizable_info_image)
            if (image != null) {
                missingId = R.id.resizable_info_message
                val message = ViewBindings.findChildViewById<TextView>(this, R.id.resizable_info_message)
                if (message != null) {
                    missingId = R.id.resizable_info_primary_action
                    val primaryAction =
                        ViewBindings.findChildViewById<MozenButton>(this, R.id.resizable_info_primary_action)
                    if (primaryAction != null) {
                        missingId = R.id.resizable_info_secondary_action
                        val secondaryAction =
                            ViewBindings.findChildViewById<MozenButton>(this, R.id.resizable_info_secondary_action)
                        if (secondaryAction != null) {
                            missingId = R.id.resizable_info_title
                            val title = ViewBindings.findChildViewById<TextView>(this, R.id.resizable_info_title)
                            if (title != null) {
                                return@run ResizableInfoViewBinding(image, message, primaryAction, secondaryAction, title)
                            }
                        }
                    }
                }
            }
            // Example: if the image and message are found but the primary action is not, missingId
            // still holds the primary action id, and the exception names that resource.
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // Each attribute is read by its position in the styleable array; attrs may be null, in
        // which case the default passed to each getter is returned.
        val typedArray =
            context.obtainStyledAttributes(attrs, ru.ralvodex.mozen.ui.core.R.styleable.ResizableInfoView, 0, 0)

        // A resource id of 0 means the attribute is unset, so the child keeps whatever the
        // inflated layout gave it.
        val infoViewImage = typedArray.getResourceId(1, 0)
        if (infoViewImage != 0) {
            image.setImageResource(infoViewImage)
        }

        val infoViewTitle = typedArray.getResourceId(0, 0)
        if (infoViewTitle != 0) {
            title.setText(infoViewTitle)
        }

        val infoViewText = typedArray.getResourceId(2, 0)
        if (infoViewText != 0) {
            message.setText(infoViewText)
        }

        val primaryActionText =
            typedArray.getResourceId(3, 0)
        if (primaryActionText != 0) {
            primaryButton.text = typedArray.resources.getString(primaryActionText)
        }

        // The primary button defaults to visible and the secondary to hidden, and visibility is
        // always written, using GONE so a hidden button takes no layout space.
        val primaryActionVisible =
            typedArray.getBoolean(4, true)
        primaryButton.visibility = if (primaryActionVisible) View.VISIBLE else View.GONE

        val secondaryActionText =
            typedArray.getResourceId(5, 0)
        if (secondaryActionText != 0) {
            mozenButton.text = typedArray.resources.getString(secondaryActionText)
        }

        val secondaryActionVisible =
            typedArray.getBoolean(6, false)
        mozenButton.visibility = if (secondaryActionVisible) View.VISIBLE else View.GONE

        // Recycling must come after the last read, because a recycled TypedArray can no longer be
        // read.
        typedArray.recycle()
    }

    val image: ImageView get() {
        return binding.resizableInfoImage
    }

    val title: TextView get() {
        return binding.resizableInfoTitle
    }

    val message: TextView get() {
        return binding.resizableInfoMessage
    }

    val primaryButton: MozenButton get() {
        return binding.resizableInfoPrimaryAction
    }

    /**
     * This property returns the secondary action button.
     */
    val mozenButton: MozenButton get() {
        return binding.resizableInfoSecondaryAction
    }
}
