/*
 * Square card with rounded corners that shows one story preview image loaded by Picasso and
 * reports taps through a single-use callback. setOnStoryClick stores the callback twice: the live
 * copy is cleared on the first tap, and the stored copy is put back whenever the window becomes
 * visible again, so a story can be opened once per visit to the screen.
 */
package ru.ralvodex.mozen.main.screen.view

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import com.squareup.picasso.Picasso
import ru.ralvodex.mozen.R
import splitties.resources.colorSL
import splitties.views.dsl.core.imageView
import timber.log.Timber

class StoryCard(context: Context) : MaterialCardView(context, null, 0) {

    /**
     * One-shot: cleared after the first tap, so repeated taps before a rebind or before the window is shown again do nothing.
     */
    private var onStoryClick: (() -> Unit)? = null

    /**
     * Last callback given to setOnStoryClick; only used to re-arm onStoryClick.
     */
    private var boundStoryClick: (() -> Unit)? = null

    val imageView: ImageView = imageView {
        scaleType = ImageView.ScaleType.CENTER_CROP
        setOnClickListener {
            onStoryClick?.invoke()
            onStoryClick = null
        }
    }

    fun setOnStoryClick(onClick: (() -> Unit)?) {
        Timber.d("Stories $onClick")
        onStoryClick = onClick
        boundStoryClick = onClick
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == VISIBLE) {
            onStoryClick = boundStoryClick
        }
    }

    init {
        backgroundTintList = this.context.colorSL(R.color.on_surface_dark_primary)
        elevation = 0f * context.resources.displayMetrics.density
        radius = 16f * context.resources.displayMetrics.density

        // 86dp square for both image and card; at density 3.0 that is 258px per side.
        addView(imageView, FrameLayout.LayoutParams((86 * context.resources.displayMetrics.density).toInt(), (86 * context.resources.displayMetrics.density).toInt()))
        layoutParams = FrameLayout.LayoutParams((86 * context.resources.displayMetrics.density).toInt(), (86 * context.resources.displayMetrics.density).toInt())
    }

    fun setImageUrl(imageUrl: String) {
        // An empty URL loads nothing, so the view keeps whatever image it already shows.
        if (imageUrl.isNotEmpty()) {
            Picasso
                    .get()
                    .load(imageUrl)
                    .fit()
                    .centerCrop()
                    .into(imageView)
        }
    }

    private companion object {
        const val DEFAULT_VALUE = 0
    }
}
