/*
 * Lays out a note card with ContourLayout: an icon at the top start, a single-line title beside
 * it, body text below the title, and a link-style button under the text. Each view is positioned
 * relative to the one before it, and the card's height ends 16dp below the button, so longer text
 * pushes the button and the card bottom down. title and text pass straight through to their
 * TextViews. Clicking the button calls onShowMoreButtonClick if one has been set.
 */
package ru.ralvodex.mozen.ui.core.view

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.squareup.contour.ContourLayout
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyLinkButtonStyle
import ru.ralvodex.mozen.ui.core.style.applyNoteTextStyle
import ru.ralvodex.mozen.ui.core.style.applyNoteTitleStyle
import ru.ralvodex.mozen.ui.core.style.setAccentTextColor
import ru.ralvodex.mozen.ui.core.util.setCompoundDrawableResources
import splitties.resources.styledColor
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.onClick

class NoteSection(context: Context) : ContourLayout(context) {

    val icon: ImageView

    val titleView: TextView

    val textView: TextView

    val showMoreButton: TextView

    var title: String?
        get() = titleView.text.toString()
        set(value) {
            titleView.text = value
        }

    var text: String?
        get() = textView.text.toString()
        set(value) {
            textView.text = value
        }

    /**
     * The button's click reads this field each time, so it can be set or cleared at any point
     * after construction.
     */
    var onShowMoreButtonClick: (() -> Unit)? = null

    init {
        icon = imageView {
            setImageResource(R.drawable.img_attention_secondary_24dp)
        }
        titleView = textView {
            applyNoteTitleStyle()
            setSingleLine()
        }
        textView = textView {
            applyNoteTextStyle()
        }
        showMoreButton = textView {
            applyLinkButtonStyle()
            setAccentTextColor()
            text = "Узнать больше"
            gravity = Gravity.CENTER_VERTICAL
            setCompoundDrawableResources(end = R.drawable.ic_chevron_right_24dp)
            // Index 2 of left, top, right, bottom is the right-hand slot; the chevron is tinted
            // with colorSecondary, and nothing happens if that slot is empty.
            compoundDrawables[2]?.setTint(context.styledColor(R.attr.colorSecondary))
            onClick { onShowMoreButtonClick?.invoke() }
        }

        setBackgroundColor(context.styledColor(R.attr.colorSurfaceNote))

        icon.layoutBy(
            x = leftTo { parent.left() + 16.xdip },
            y = topTo { parent.top() + 16.ydip }
        )

        titleView.layoutBy(
            x = leftTo { icon.right() + 12.xdip }.rightTo { parent.right() - 24.xdip },
            y = centerVerticallyTo { icon.centerY() }
        )

        textView.layoutBy(
            x = matchXTo(titleView),
            y = topTo { titleView.bottom() + 8.ydip }
        )

        showMoreButton.layoutBy(
            x = leftTo { textView.left() },
            y = topTo { textView.bottom() + 8.ydip }
        )

        // The card's height follows the button's bottom edge plus 16dp of padding.
        contourHeightOf { showMoreButton.bottom() + 16.ydip }
    }

    fun setShowMoreButtonVisible(visible: Boolean) {
        showMoreButton.isVisible = visible
    }
}
