package ru.ralvodex.mozen.notificationcenter.list.screen.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.squareup.contour.ContourLayout
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.notificationcenter.list.screen.entity.NotificationUM
import ru.ralvodex.mozen.ui.core.style.applyStyleOption13
import ru.ralvodex.mozen.ui.core.style.applyStyleOption7
import ru.ralvodex.mozen.ui.core.style.applyStyleOption9
import ru.ralvodex.mozen.ui.core.style.setAccentTextColor
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.style.setSecondaryTextColor
import ru.ralvodex.mozen.ui.core.util.matchParentWidth
import ru.ralvodex.mozen.ui.core.util.matchParentWidthInsets
import ru.ralvodex.mozen.ui.core.util.setCompoundDrawableResources
import ru.ralvodex.mozen.ui.core.util.setLeftDrawableTint
import splitties.dimensions.dip
import splitties.views.dsl.core.textView

class NotificationItemView(
    context: Context
) : ContourLayout(context) {

    private val cardBackground: View = View(context).apply { setBackgroundResource(R.drawable.bg_surface_card_message_rounded_16dp) }

    private val title: TextView = textView {
        applyStyleOption13()
        setSecondaryTextColor()
        setSingleLine()
        gravity = Gravity.CENTER_VERTICAL
        compoundDrawablePadding = dip(8)
    }

    private val date: TextView = textView {
        applyStyleOption13()
        setSecondaryTextColor()
        gravity = Gravity.CENTER_VERTICAL
    }

    private val description: TextView = textView {
        applyStyleOption9()
        setPrimaryTextColor()
    }

    private val body: TextView = textView {
        applyStyleOption7()
        setPrimaryTextColor()
        // LinkMovementMethod makes link spans in the body clickable.
        movementMethod = LinkMovementMethod.getInstance()
    }

    private val touchOverlay: View = View(context).apply { setBackgroundResource(R.drawable.bg_on_surface_card_message_rounded_16dp) }.apply {
        // Clicks before content is set are ignored, and nothing happens if no markRead callback is
        // assigned; the view does not change isRead itself.
        setOnClickListener { markRead?.invoke(content ?: return@setOnClickListener) }
    }

    private val unreadIndicator: View = View(context).apply { setBackgroundResource(R.drawable.img_unread_indicator) }

    private val markReadButton: TextView = textView {
        applyStyleOption9()
        setAccentTextColor()
        setCompoundDrawableResources(R.drawable.ic_double_check_24dp)
        setLeftDrawableTint(R.color.accent)
        setSingleLine()
        gravity = Gravity.CENTER_VERTICAL
        compoundDrawablePadding = dip(8)
        text = "Отметить прочитанным"
    }

    var content: NotificationUM? = null
        set(value) {
            field = value
            // Assigning null keeps the previous texts and visibilities on screen; only the stored
            // field is cleared, which stops overlay clicks.
            if (value != null) {
                title.setText(value.sourceRes)
                val icon = value.icon
                title.setCompoundDrawableResources(icon.iconRes)
                title.setLeftDrawableTint(icon.iconTintColorRes)
                date.text = value.formattedDate
                description.visibility = if (value.title != null) View.VISIBLE else View.GONE
                description.text = value.title
                body.text = value.body
                val isUnread = !value.isRead
                // The mark-read button, its tappable overlay and the corner indicator are shown or
                // hidden together from the single isRead flag.
                markReadButton.visibility = if (isUnread) View.VISIBLE else View.GONE
                touchOverlay.visibility = if (isUnread) View.VISIBLE else View.GONE
                unreadIndicator.visibility = if (isUnread) View.VISIBLE else View.GONE
            }
        }

    var markRead: ((NotificationUM) -> Unit)? = null

    init {
        cardBackground.layoutBy(
            matchParentWidthInsets(16),
            topTo { parent.top() + 16.ydip }.bottomTo { touchOverlay.bottom() + 16.ydip }
        )
        // The indicator sits over the card's top-right corner
        unreadIndicator.layoutBy(
            rightTo { cardBackground.right() + 8.xdip }.widthOf { 24.xdip },
            topTo { cardBackground.top() - 8.ydip }.heightOf { 24.ydip }
        )
        title.layoutBy(
            leftTo { parent.left() + 32.xdip }.rightTo { date.left() - 8.xdip },
            topTo { parent.top() + 32.ydip }.heightOf { 24.ydip }
        )
        date.layoutBy(
            rightTo { parent.right() - 32.xdip },
            topTo { parent.top() + 32.ydip }.heightOf { 24.ydip }
        )
        description.layoutBy(
            matchParentWidth(32, 40),
            topTo { title.bottom() + (if (description.visibility == View.VISIBLE) 8 else 0).ydip }
        )
        body.layoutBy(
            matchParentWidth(32, 40),
            topTo { description.bottom() + 8.ydip }
        )
        // A 56dp overlay is laid out even when GONE; only the gap above it shrinks from 16dp to
        // 4dp, so a read item's card still reserves the overlay's space below the body.
        touchOverlay.layoutBy(
            matchParentWidthInsets(32),
            topTo { body.bottom() + (if (touchOverlay.visibility == View.VISIBLE) 16 else 4).ydip }.heightOf { 56.ydip }
        )
        markReadButton.layoutBy(
            centerHorizontallyTo { touchOverlay.centerX() },
            centerVerticallyTo { touchOverlay.centerY() }
        )
        // The view's height ends at the card's bottom, which already includes a 16dp margin below
        // the touch overlay, so the overlay's height always counts toward the item height even
        // when it is hidden.
        contourHeightOf { cardBackground.bottom() }
    }
}
