/*
 * Builds the stories screen as a full-size frame around a StoriesView and wires that view to the
 * view model. Changes to the stories list in the view model state push the data into the view and
 * rebind it. A lifecycle observer on the hosting activity restarts the current page's progress
 * animation on resume once a story is ready. Finishing the stories triggers a back press through
 * the view model.
 */
package ru.ralvodex.mozen.stories.story.screen

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.util.AndroidUrlOpener
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.frameLayout
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.view
import timber.log.Timber
import ru.ralvodex.mozen.stories.story.screen.view.StoriesView

internal class StoriesControllerUi(
  @ForegroundActivityContext ctx: Context,
  private val viewModel: StoriesViewModel
) : Ui {

  /**
   * This is null when the context is not an AppCompatActivity or its lifecycle is not a
   * LifecycleRegistry, and every observer call below is then skipped.
   */
  private val lifecycleRegistry = (ctx as? AppCompatActivity)?.lifecycle as? LifecycleRegistry
  private val lifecycleObserver = object : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
      // Clearing storyReady first means a later resume does not start the animation again unless
      // the view sets the flag again.
      if (this@StoriesControllerUi.stories.storyReady) {
        this@StoriesControllerUi.stories.storyReady = false
        this@StoriesControllerUi.stories.currentStory.progressBar.apply {
          startPageAnimation()
          this.isRunning = true
        }
      }
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
  }

  override val ctx: Context = ctx

  private val stories: StoriesView = ctx.view(::StoriesView) {
    // Once the stories finish, the view model handles it as a back press and this observer is
    // handed back to the registry.
    onFinish = {
      viewModel.onBackPressed()
      lifecycleRegistry?.removeObserver(lifecycleObserver)
    }
    // The cast requires the view model's urlOpener to be an AndroidUrlOpener; the selected value
    // is opened in a browser.
    onStorySelected = { (viewModel.urlOpener as AndroidUrlOpener).openInBrowser(it) }
  }

  private val layout: FrameLayout = ctx.frameLayout {
    add(stories, lParams(matchParent, matchParent))
  }

  init {
    lifecycleRegistry?.addObserver(lifecycleObserver)
    // Keeps the observer registered only while the root view is attached to a window.
    layout.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
      override fun onViewAttachedToWindow(v: View) {
        lifecycleRegistry?.addObserver(lifecycleObserver)
      }

      override fun onViewDetachedFromWindow(v: View) {
        lifecycleRegistry?.removeObserver(lifecycleObserver)
      }
    })
  }

  init {
    viewModel.stateFlow.observe(layout) {
      diff(StoriesViewModel.State::stories) { state ->
        Timber.d("Stories $state")
        state.stories?.run {
          Timber.d("Stories $this")
          stories.stories = this
          // indexOfFirst yields -1 when no story matches selectedStoryId, and that value is passed
          // to the view unchanged.
          stories.currentIndex = this.indexOfFirst { it.id == state.selectedStoryId }
          stories.bindStories()
        }
      }
    }
  }

  override val root: View = layout
}
