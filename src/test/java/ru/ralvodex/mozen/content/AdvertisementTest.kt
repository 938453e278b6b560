/*
 * Signs in to Home, then adds an AdvertisementView straight onto the activity's window and sets
 * its placement, which has the view ask the store for that placement's advertisement. The tests
 * then wait either for the server's banner texts or for the store to record an error for an
 * unknown placement.
 */
package ru.ralvodex.mozen.content

import android.view.View
import android.view.ViewGroup
import com.github.brarotia.meowflux.core.Store
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.store.root.RootState
import ru.ralvodex.mozen.ui.core.advertisement.AdvertisementView
import toothpick.Toothpick

/** The advertisement banner of a placement (the withdrawal result's), asked from the server through the store. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AdvertisementTest {

  private val app = AppRun()

  @After
  fun tearDown() = app.stop()

  private fun banner(placement: String): AdvertisementView {
    app.home()
    val view = AdvertisementView(app.activity)
    (app.activity.window.decorView as ViewGroup).addView(view)
    view.placement = placement
    app.idle()
    return view
  }

  @Test
  fun bannerShowsThePlacementsAdvertisement() {
    banner("withdrawsuccessed")
    app.awaitShows("Заправляйтесь с бонусами", "1% от пополнения топливного счёта возвращается баллами", "Пополнить")
  }

  @Test
  fun unknownPlacementKeepsTheBannerHidden() {
    val view = banner("nowhere")
    @Suppress("UNCHECKED_CAST")
    val store = Toothpick.openScope("MOZEN_APP_SCOPE").getInstance(Store::class.java) as Store<RootState>
    // The test waits on the store's state rather than on the view, because the server's answer
    // arrives on another thread. The view's GONE visibility is checked only once the error is
    // recorded.
    app.idleUntil { store.state.value.advertisement.advertisements["nowhere"]?.value?.error != null }
    assertNotNull(store.state.value.advertisement.advertisements["nowhere"]?.value?.error)
    assertEquals(View.GONE, view.visibility)
  }
}
