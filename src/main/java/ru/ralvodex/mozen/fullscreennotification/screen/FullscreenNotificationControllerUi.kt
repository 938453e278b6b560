/*
 * Builds the fullscreen notification view and shows the view model's state in it. A background
 * image fills the screen, with a close button in the top end corner and a column at the bottom
 * holding a title, a subtitle and an action button. On construction it asks the view model for
 * content. It then observes the state and fills in the texts, their visibility and the image from
 * the notification. The close button and the action button both call onBackPressed.
 */
package ru.ralvodex.mozen.fullscreennotification.screen

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.airbnb.paris.extensions.style
import com.airbnb.paris.utils.setPaddingBottom
import com.airbnb.paris.utils.setPaddingHorizontal
import com.airbnb.paris.utils.setPaddingTop
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import com.squareup.picasso.Picasso

import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.TextStyle
import ru.ralvodex.mozen.ui.core.style.applyStyleOption10
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.view.MozenButton

import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.frameLayout
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

class FullscreenNotificationControllerUi(
  @ForegroundActivityContext override val ctx: Context,
  private val viewModel: FullscreenNotificationViewModel
) : Ui {
  /**
   * Stays hidden until a notification with a non-null title arrives, so a missing title leaves no
   * empty padded gap.
   */
  private val titleView = textView {
    style(TextStyle.montserratSemibold24_32)
    setPrimaryTextColor()
    gravity = Gravity.CENTER
    visibility = View.GONE
    setPaddingBottom(dip(20))
    setPaddingTop(dip(20))
    setPaddingHorizontal(dip(20))
  }
  /**
   * Follows the same rule as the title, but for the notification text.
   */
  private val subtitleView = textView {
    applyStyleOption10()
    setPrimaryTextColor()
    gravity = Gravity.CENTER
    visibility = View.GONE
    setPaddingBottom(dip(40))
    setPaddingTop(dip(20))
    setPaddingHorizontal(dip(20))
  }
  /**
   * This default label matches the fallback used below when the notification has no button text.
   */
  private val actionButton = view({ MozenButton(it) }) {
    text = "Круто"
    setPaddingBottom(dip(20))
  }

  private val backgroundImage = imageView {
    scaleType = ImageView.ScaleType.CENTER_CROP
  }

  private val rootView = verticalLayout {
    // The frame is added with height 0 and weight 1, so it fills the whole height of the root
    // layout.
    add(frameLayout {
      setBackgroundResource(R.color.colorBackground)
      add(backgroundImage, lParams(matchParent, matchParent))
      // Close button in the top end corner
      add(imageView {
        setBackgroundColor(Color.BLACK)
        setImageResource(R.drawable.ic_cross_14dp)
        scaleType = ImageView.ScaleType.FIT_CENTER
        setPadding(dip(10), dip(10), dip(10), dip(10))
        // Closing uses the same path as the action button: onBackPressed() navigates back.
        setOnClickListener { viewModel.onBackPressed() }
      }, lParams(wrapContent, wrapContent, gravity = Gravity.TOP or Gravity.END))
      // Anchored to the bottom of the frame with wrap-content height, so the texts and button lie
      // over the lower part of the background image.
      add(verticalLayout {
        addView(titleView, LinearLayout.LayoutParams(matchParent, wrapContent))
        addView(subtitleView, LinearLayout.LayoutParams(matchParent, wrapContent))
        addView(actionButton, LinearLayout.LayoutParams(matchParent, wrapContent))
      }, lParams(matchParent, wrapContent, gravity = Gravity.BOTTOM))
    }, lParams(matchParent, 0, weight = 1f))
  }

  override val root: View
    get() = rootView

  init {
    // Copies the notification from Params into the state that the observer below shows.
    viewModel.fetchContent()
    viewModel.stateFlow.observe(rootView) {
      // Reacts to the notification field of the state. A null notification still sets the default
      // button label and the click handler.
      diff(FullscreenNotificationViewModel.State::notification) { state ->
        val notification = state.notification
        actionButton.text = notification?.buttonText ?: "Круто"
        actionButton.setOnClickListener { viewModel.onBackPressed() }
        notification?.title?.let {
          titleView.text = it
          titleView.visibility = View.VISIBLE
        }
        notification?.text?.let {
          subtitleView.text = it
          subtitleView.visibility = View.VISIBLE
        }
        // Loads the image URL resized to the view's bounds and center-cropped, with no fade-in,
        // into the background view.
        Picasso.get()
          .load(notification?.image)
          .fit()
          .centerCrop()
          .noFade()
          .into(backgroundImage)
      }
    }
  }
}
