/*
 * Drives the notification center through the app runner. One notification is added on the test
 * server before Home opens, so the unread page lists it beside "Добро пожаловать", which the test
 * expects to exist already. Marking it read is checked three ways: the count in the tab title, the
 * server state, and the item's move to the read page. The second test opens the read page while it
 * is still empty.
 */
package ru.ralvodex.mozen.content

import android.view.View
import android.view.ViewGroup
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.ralvodex.mozen.AppRun

/** The notification center: unread and read pages, the unread count, marking one read. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NotificationCenterTest {

  private val app = AppRun()

  @After
  fun tearDown() = app.stop()

  private fun openNotificationCenter() {
    val state = app.server.state
    // The notification is added before Home and the center open, so the center's first load
    // already counts two unread items.
    synchronized(state) { state.notify(state.users.first(), "Штраф оплачен", "Подробности на https://example.org/fine") }
    app.home()
    app.click("Уведомления")
  }

  /** The "mark read" button lies over a card's touch area, which takes the click. */
  private fun markRead(title: String) {
    // Walks up from the title's view through its parents to the first NotificationItemView. It
    // then clicks the first direct child that has a click listener, and fails with
    // NoSuchElementException if no such view exists.
    val card = generateSequence(app.find(title)) { it.parent as? View }.first { it.javaClass.simpleName == "NotificationItemView" } as ViewGroup
    assertTrue((0 until card.childCount).map(card::getChildAt).first { it.hasOnClickListeners() }.performClick())
  }

  @Test
  fun unreadPageCountAndMarkRead() {
    openNotificationCenter()
    app.awaitShows("Непрочитанные (2)", "Прочитанные", "Добро пожаловать", "Штраф оплачен")

    markRead("Штраф оплачен")
    app.awaitShows("Непрочитанные (1)")

    assertTrue(app.server.state.users.first().notifications.single { it.title == "Штраф оплачен" }.isRead)
    app.click("Прочитанные")
    app.awaitShows("Штраф оплачен")
  }

  @Test
  fun emptyReadPageShowsItsEmptyState() {
    openNotificationCenter()
    app.awaitShows("Прочитанные")
    app.click("Прочитанные")
    app.awaitShows("Здесь будут прочитанные уведомления")
  }
}
