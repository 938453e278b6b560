/*
 * Wraps an inflated circular image button and a progress indicator in one ConstraintLayout so that
 * callers can swap the icon for a spinner while work runs. imageRes holds the icon to show when
 * idle. Setting loading to true puts a transparent drawable over that icon and shows the progress
 * view, and setting it back to false restores imageRes. Click listeners and the enabled state on
 * this view are passed down to the inner views.
 */
package ru.ralvodex.mozen.ui.core.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.withStyledAttributes
import androidx.core.view.children
import androidx.core.view.isVisible
import ru.ralvodex.base.ui.core.util.getColorStateList
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.databinding.MozenCircleButtonViewBinding
import ru.ralvodex.mozen.ui.core.R as CoreR

class MozenCircleButton(context: Context) : ConstraintLayout(context, null, 0) {

    /**
     * This setter does not run during construction, so it can use binding even though binding is
     * declared below it; setting the current value again does nothing.
     */
    var loading: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            val button = binding.mozenCircleButtonButton
            button.imageTintList = button.context.getColorStateList(R.color.white)
            binding.mozenCircleButtonProgress.isVisible = value
            // The transparent drawable keeps the button's image slot filled while the progress
            // view is shown, and imageRes is put back when loading ends.
            binding.mozenCircleButtonButton.setImageResource(if (value) R.drawable.ic_transparent_24dp else imageRes)
        }

    val binding: MozenCircleButtonViewBinding = run {
        val inflater = LayoutInflater.from(context)
        // Inflating with this view as the root attaches the layout's views directly to this
        // ConstraintLayout.
        val view = inflater.inflate(R.layout.mozen_circle_button_view, this@MozenCircleButton)
        MozenCircleButtonViewBinding.bind(view)
    }

    var imageRes: Int = 0
        set(value) {
            // The value is always stored, but while loading it is only applied once loading turns
            // off again.
            field = value
            if (!loading) {
                binding.mozenCircleButtonButton.setImageResource(value)
            }
        }

    init {
        // No AttributeSet or default style is passed, so index 0 can only come from the context's
        // theme and falls back to 0.
        context.withStyledAttributes(null, CoreR.styleable.MozenCircleButton, 0, 0) {
            imageRes = getResourceId(0, 0)
            binding.mozenCircleButtonButton.setImageResource(imageRes)
        }
        binding.mozenCircleButtonProgress.isVisible = false
    }

    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        // Clicks on the inner button are reported with this view as the source
        val l = onClickListener?.let { listener -> View.OnClickListener { listener.onClick(this) } }
        binding.mozenCircleButtonButton.setOnClickListener(l)
    }

    override fun setEnabled(isEnabled: Boolean) {
        super.setEnabled(isEnabled)
        // Only direct children are updated; deeper descendants keep their own enabled state.
        children.forEach { it.isEnabled = isEnabled }
    }
}
