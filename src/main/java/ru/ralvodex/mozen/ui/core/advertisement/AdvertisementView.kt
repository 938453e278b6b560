/*
 * Shows one advertisement banner driven by the app-wide store. Setting placement dispatches a
 * fetch for it, and init observes the store state mapped to the advertisement held under the
 * current placement. show runs only when that mapped value changes. It fills the image, texts and
 * button and makes the view visible when an advertisement is present, and hides the view
 * otherwise. The store and URL opener are read from the app scope while the fields initialise, so
 * that scope must already hold both bindings when the view is created.
 */
package ru.ralvodex.mozen.ui.core.advertisement

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import com.github.brarotia.meowflux.core.Store
import com.squareup.picasso.Picasso
import kotlinx.coroutines.flow.map
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.advertisement.Advertisement
import ru.ralvodex.mozen.store.advertisement.state.AdvertisementAction
import ru.ralvodex.mozen.store.root.RootState
import ru.ralvodex.mozen.ui.core.style.applyStyleOption7
import ru.ralvodex.mozen.ui.core.style.applyStyleOption9
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.style.setSecondaryTextColor
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import ru.ralvodex.mozen.ui.core.view.MozenButton
import splitties.dimensions.dip
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import toothpick.Toothpick

/**
 * The advertisement banner of one [placement], written from its callers (advertisementView,
 * AdvertisementViewModel_) and the store's advertisement part: once a placement is set it asks the
 * store for it (FetchAdvertisement) and shows the image, title, text and a button that opens the
 * details link; it stays hidden until an advertisement has loaded.
 */
class AdvertisementView(context: Context) : LinearLayout(context) {

    /**
     * Opened by name during construction; the store and URL opener below are read from it once and
     * kept for the view's life.
     */
    private val appScope = Toothpick.openScope("MOZEN_APP_SCOPE")
    @Suppress("UNCHECKED_CAST")
    private val store = appScope.getInstance(Store::class.java) as Store<RootState>
    private val urlOpener = appScope.getInstance(UrlOpener::class.java)

    private val image = imageView {
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
    private val title = textView {
        applyStyleOption9()
        setPrimaryTextColor()
    }
    private val description = textView {
        applyStyleOption7()
        setSecondaryTextColor()
    }
    private val button = MozenButton(context)

    var placement: String? = null
        set(value) {
            field = value
            // Every non-null assignment dispatches, even when the value is unchanged. Setting null
            // clears the placement and sends no request.
            if (value != null) store.dispatch(AdvertisementAction.FetchAdvertisement(value))
        }

    init {
        orientation = VERTICAL
        // Starts hidden, so nothing appears until show receives a loaded advertisement.
        visibility = View.GONE
        setBackgroundResource(R.color.white)
        val padding = dip(16)
        setPadding(padding, padding, padding, padding)
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = dip(12) })
        addView(description, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = dip(4) })
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = dip(12) })

        // placement is read on each state emission, so a placement set later is picked up at the
        // next emission. While placement is null the mapping yields null and the view stays
        // hidden. diff skips show when the mapped value equals the last one.
        store.state.map<RootState, Advertisement?> { state -> placement?.let { state.advertisement.advertisements[it]?.value?.content as Advertisement? } }
            .observe(this) { diff { show(it) } }
    }

    private fun show(advertisement: Advertisement?) {
        visibility = if (advertisement != null) View.VISIBLE else View.GONE
        // Returns after hiding, so the previous image, texts and click listener stay on the hidden
        // views.
        if (advertisement == null) return
        // Picasso loads the image asynchronously, so the picture can appear after the texts.
        Picasso.get().load(advertisement.imageUrl).into(image)
        title.text = advertisement.title
        description.text = advertisement.description
        button.text = advertisement.buttonText
        // Replaces any listener from an earlier advertisement, so the button always opens the
        // current details link.
        button.setOnClickListener { urlOpener.openCustomTab(advertisement.detailsUrl) }
    }
}
