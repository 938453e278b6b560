package ru.ralvodex.mozen.home

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.experimental.LazyApplication
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.main.screen.view.StoryCard
import ru.ralvodex.mozen.stories.story.screen.view.StoriesView
import ru.ralvodex.mozen.ui.appflow.routing.AppFlow
import ru.ralvodex.mozen.ui.appflow.routing.AppNavigator
import ru.ralvodex.mozen.usecase.auth.login.phone.AuthPhoneLoginUseCaseImpl
import toothpick.Toothpick

/** Home with its tabs, the full-screen promo over it and the Main dashboard. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeTest {

  private val app = AppRun()

  @After
  fun tearDown() = app.stop()

  /** Signs in by phone and code through the app's use case, then lets the app route to Home as after a login. */
  private fun home(): AppRun {
    app.start()
    val useCase = Toothpick.openScope("MAIN_ACTIVITY_SCOPE").getInstance(AuthPhoneLoginUseCaseImpl::class.java)
    runBlocking {
      useCase.login("79990000001")
      useCase.confirmLogin(app.server.state.attempts.values.last().code)
    }
    val navigator = Toothpick.openScope("MAIN_ACTIVITY_SCOPE").getInstance(AppFlow.Navigator::class.java) as AppNavigator
    @Suppress("UNCHECKED_CAST")
    (AppNavigator.Companion::class.java.getDeclaredMethod("createMainFlowCommand", AppNavigator::class.java)
      .apply { isAccessible = true }.invoke(AppNavigator.Companion, navigator) as () -> Unit).invoke()
    app.idle()
    return app
  }

  @Test
  fun homeShowsThePromoThenTheDashboardWithItsTabs() {
    home()
    app.assertShows("Новое в приложении", "Теперь можно выводить деньги по номеру телефона через СБП")

    app.click("Понятно")

    app.assertShows("Главная", "История", "Уведомления", "Поддержка", "Профиль", "Парк Центральный", "Вывести\nденьги", "Заправить\nмашину")
    assertFalse("Новое в приложении" in app.texts())

    app.click("Профиль")
    app.assertShows("Оценить в Google Play")
    app.click("Главная")
    app.assertShows("Парк Центральный")
  }

  @Test
  fun theFuelCardOffersTheFuelServices() {
    home().click("Понятно")
    app.click("Заправить\nмашину")
    val sheet = ShadowDialog.getLatestDialog()
    assertEquals(listOf("Выберите сервис заправки", "Выберите как будете заправляться", "Бензубер"), app.texts(sheet.window!!.decorView))
  }

  @Test
  fun storiesOpenFromTheBarPageOnAndClose() {
    home().click("Понятно")
    views<StoryCard>().first().imageView.performClick()
    app.idle()
    app.assertShows("Вывод по СБП")

    tapRight()
    app.assertShows("Без комиссии на счёт")
    tapRight()
    app.assertShows("Топливо в кредит у парка")
    assertFalse("Черновик" in app.texts())

    app.activity.onBackPressed()
    app.idle()
    app.assertShows("Заправить\nмашину")
  }

  @Test
  fun anOutdatedAppIsSentToTheUpdateScreen() {
    home().click("Понятно")
    app.server.state.minAppVersion = "2.0"
    app.click("История")
    app.assertShows("Доступно обновление", "Обновить")
  }

  private inline fun <reified T : View> views(): List<T> = all(app.screen).filterIsInstance<T>()

  private fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())

  /** A tap on the right half of the story: the next page, or the next story after the last page. */
  private fun tapRight() {
    val stories = views<StoriesView>().single()
    val x = stories.width * 0.75f
    val time = SystemClock.uptimeMillis()
    stories.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 100f, 0))
    stories.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, 100f, 0))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    app.idle()
  }
}
