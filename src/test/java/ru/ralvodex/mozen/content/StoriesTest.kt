package ru.ralvodex.mozen.content

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.main.screen.view.StoryCard
import ru.ralvodex.mozen.stories.story.screen.view.StoriesView
import ru.ralvodex.mozen.stories.story.screen.view.StorySlideView

/** Stories from the dashboard's bar: a story's pages from Parse, tapping to the next page, closing back to Home. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StoriesTest {

  private val app = AppRun()

  @After
  fun tearDown() = app.stop()

  @Test
  fun aStoryFromTheBarShowsItsPagesTurnsAPageAndClosesBackToHome() {
    app.dashboard()
    val card = app.waitFor { app.views(StoryCard::class.java).firstOrNull() } ?: throw AssertionError("No story in the bar: ${app.texts()}")
    // Robolectric runs each frame as soon as it is asked for, moving the clock on by a frame: the
    // slides' progress (a frame loop) would play them all at once. Frames now wait for advance().
    ShadowChoreographer.setPaused(true)
    card.imageView.performClick()
    app.advance(1000)
    app.awaitShows("Вывод по СБП", "Выводите деньги по номеру телефона в любой банк")
    assertEquals("/stories", app.topRoute())

    val stories = app.views(StoriesView::class.java).single()
    val time = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
      stories.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, it, stories.width * 0.75f, stories.height / 2f, 0))
    }
    app.awaitShows("Без комиссии на счёт")

    val close = app.views(StorySlideView::class.java).first().let { slide -> app.views(ImageView::class.java, slide).single { it.hasOnClickListeners() } }
    close.performClick()
    app.advance(1000)
    assertEquals("/home", app.topRoute())
    app.awaitShows("Главная")
  }
}
