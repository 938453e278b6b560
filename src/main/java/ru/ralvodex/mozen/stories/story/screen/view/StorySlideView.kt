/*
 * Shows one story page: a full-size background image with a title, an optional description and an
 * optional action button stacked up from the bottom edge, plus a close button at the top right.
 * setContent fills the views from a StoryPageUM, and the owner receives taps through the onClose
 * and onAction callbacks. When Picasso finishes loading the image, whether it succeeds or fails,
 * the view starts the page animation on its parent StoryView's progress bar, so that timer waits
 * for the image.
 */
package ru.ralvodex.mozen.stories.story.screen.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.core.view.updatePadding
import com.squareup.contour.ContourLayout
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import ru.ralvodex.base.ui.core.util.setSelectableBackground
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.entity.StoryPageUM
import ru.ralvodex.mozen.ui.core.style.applyStyleOption4
import ru.ralvodex.mozen.ui.core.style.applyStyleOption7
import ru.ralvodex.mozen.ui.core.view.MozenButton
import splitties.dimensions.dip
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapCtxIfNeeded
import splitties.views.onClick
import timber.log.Timber

class StorySlideView(
  context: Context
) : ContourLayout(context) {

  companion object {
    const val PROGRESS_VIEW_ID = 0
  }

  // Hidden until a page with an action is shown
  private val actionButton = MozenButton(context.wrapCtxIfNeeded(0)).apply {
    text = "Понятно"
    visibility = View.GONE
  }

  private val imageView = imageView {
    scaleType = ImageView.ScaleType.CENTER_CROP
    setBackgroundColor(Color.parseColor("#000000"))
  }

  private val titleView = textView {
    applyStyleOption4()
    setTextColor(Color.parseColor("#8D98A9"))
  }

  private val descriptionView = textView {
    applyStyleOption7()
    setTextColor(Color.parseColor("#8D98A9"))
  }

  private val closeButton = imageView {
    setImageResource(R.drawable.ic_close_24dp)
    setSelectableBackground()

    // onClose is read at tap time, so a callback assigned after construction still takes effect.
    onClick { onClose?.invoke() }
    updatePadding(left = dip(8), bottom = dip(8))
    imageTintList = ColorStateList.valueOf(Color.parseColor("#8D98A9"))
  }

  /**
   * Vertical positions chain upward from the bottom: the button sits 32dp above the parent's
   * bottom, the description 20dp above the button, and the title 16dp above the description.
   */
  init {
    // Background image view
    imageView.layoutBy(
      x = matchParentX(),
      y = matchParentY()
    )

    // Action button
    actionButton.layoutBy(
      x = leftTo { parent.left() + 16.xdip }.rightTo { parent.right() - 16.xdip },
      y = bottomTo { parent.bottom() - 32.ydip }
    )

    // Title view
    titleView.layoutBy(
      x = leftTo { parent.left() + 32.xdip }.rightTo { parent.right() - 32.xdip },
      y = bottomTo { descriptionView.top() - 16.ydip }
    )

    // Description view
    descriptionView.layoutBy(
      x = leftTo { parent.left() + 32.xdip }.rightTo { parent.right() - 32.xdip },
      y = bottomTo { actionButton.top() - 20.ydip }
    )

    // Close button
    closeButton.layoutBy(
      x = rightTo { parent.right() - 18.xdip },
      y = topTo { parent.top() + 36.ydip }
    )
  }

  var onClose: (() -> Unit)? = null
  var onAction: ((url: String) -> Unit)? = null

  fun setContent(slide: StoryPageUM) {
    titleView.text = slide.title

    val description = slide.description
    descriptionView.text = description
    // A null or empty description hides the view instead of leaving an empty text block.
    val visible = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
    descriptionView.visibility = visible

    actionButton.binding.mozenButtonButton.cornerRadius = dip(16)
    // With an action, the button shows its name and sends its URL to onAction; without one, the
    // button is hidden, so nothing from an earlier setContent call stays visible.
    slide.pageAction?.let { action ->
      actionButton.text = action.actionName
      // The listener is replaced on every call, so a tap always reports the current page's URL.
      actionButton.setOnClickListener { onAction?.invoke(action.actionUrl) }
      actionButton.visibility = View.VISIBLE
    } ?: run {
      actionButton.visibility = View.GONE
    }

    Picasso.get()
        .load(slide.image)
        .into(imageView, object : Callback {
          override fun onSuccess() {
            (parent as? StoryView)?.progressBar?.run {
              startPageAnimation()
              isRunning = true
            }
          }

          // A failed load is only logged, and then the progress bar starts exactly as it does on
          // success, so the story still advances.
          override fun onError(e: Exception) {
            Timber.d(e, "Error loading image: ${slide.image}")

            (parent as? StoryView)?.progressBar?.run {
              startPageAnimation()
              isRunning = true
            }
          }
        })
  }
}
