/*
 * Loads stories and their pages from the repository and publishes them as UI models in the state,
 * along with the story id given in the navigation params. For each list the repository emits, each
 * story's "pages" relation becomes a query, the pages are fetched through the repository, and the
 * story is mapped together with them. The whole list is then written to the state in one step.
 */
package ru.ralvodex.mozen.stories.story.screen

import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseRelation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.repository.stories.StoriesRepository
import ru.ralvodex.mozen.stories.story.routing.StoriesFlow
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.StoryPageUM
import ru.ralvodex.mozen.ui.core.entity.StoryUM
import ru.ralvodex.mozen.domain.entity.stories.StoryPage
import ru.ralvodex.mozen.ui.core.mapper.toUiModel
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel
import timber.log.Timber

internal class StoriesViewModel(
    coroutineScope: CoroutineScope,
    private val resourceReader: ResourceReader,
    private val navigator: StoriesFlow.Navigator,
    private val params: StoriesFlow.Params,
    private val storiesRepository: StoriesRepository,
    val urlOpener: UrlOpener,
) : BaseViewModel<StoriesViewModel.State>(
    coroutineScope,
    resourceReader,
    State(
        fetchState = Async.Initial,
        storyPages = null,
        stories = null,
        selectedStoryId = null
    )
) {
    /**
     * Loading starts in init, so it runs once per instance on the scope that is also handed to the
     * base class.
     */
    init {
        coroutineScope.launch {
            // toList suspends until every per-story page flow completes, so one emission of
            // stories() gives one state update. Stories keep their order: three stories whose page
            // flows each emit once give three models.
            storiesRepository.stories().map{
                // Each story's pages are loaded in turn and mapped to its UI model
                it.asFlow().flatMapConcat { story ->
                    val relation: ParseRelation<StoryPage> = story.getRelation("pages")
                    // The pages query is built from the story's ParseRelation named "pages".
                    val query: ParseQuery<StoryPage> = relation.query
                    storiesRepository.getPages(query).map { pages ->
                         story.toUiModel(resourceReader, pages)
                    }
                }.toList()
            }.collect { storiesModels ->
                Timber.d("Stories $storiesModels")
                // Each new list replaces the previous stories entirely, and selectedStoryId is set
                // again from params each time.
                setState {
                    copy(
                        stories = storiesModels,
                        selectedStoryId = params.storyId
                    )
                }
            }
        }
    }

    /**
     * A null stories means no list has arrived yet, while an empty repository list gives an empty
     * list.
     */
    data class State(
        val fetchState: Async<*>,
        val storyPages: List<StoryPageUM>?,
        val stories: List<StoryUM>?,
        val selectedStoryId: String?
    )

    /**
     * Back presses go straight to the flow navigator.
     */
    override fun onBackPressed() {
        navigator.navigateBack()
    }
}
