/*
 * Keeps the FAQ screen state and fills it from the support repository's faq stream. Each entry is
 * mapped into a FaqItemUM, with a drawable chosen from its icon string. Back presses are handed to
 * the navigator.
 */
package ru.ralvodex.mozen.support.faq.screen

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig
import ru.ralvodex.mozen.repository.support.SupportRepository
import ru.ralvodex.mozen.support.faq.routing.SupportFaqFlow
import ru.ralvodex.mozen.support.faq.screen.entity.FaqItemUM
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel

class SupportFaqViewModel(
    coroutineScope: CoroutineScope,
    resourceReader: ResourceReader,
    supportRepository: SupportRepository,
    val navigator: SupportFaqFlow.Navigator,
    val urlOpener: UrlOpener,
    val remoteConfig: RemoteConfig
) : BaseViewModel<SupportFaqViewModel.State>(
    coroutineScope,
    resourceReader,
    State()
) {

    /**
     * items is null until the first faq result arrives, so the view can tell "not loaded" from a
     * loaded but empty list.
     */
    data class State(
        val items: List<FaqItemUM>? = null
    )

    init {
        /**
         * The block runs with State as receiver (copy is State's), and its result replaces items
         * wholesale; nothing is merged with a previous list.
         */
        supportRepository.faq()
            .setOnEach {
                copy(
                    items = it.map { faq ->
                        FaqItemUM(
                            title = faq.title,
                            description = faq.description,
                            iconRes = when (faq.icon) {
                                "wallet" -> R.drawable.ic_faq_wallet
                                "profile" -> R.drawable.ic_faq_profile
                                "card" -> R.drawable.ic_faq_card
                                "money" -> R.drawable.ic_faq_money
                                "mozen" -> R.drawable.ic_faq_mozen
                                else -> R.drawable.ic_faq_unknown
                            },
                            url = faq.url
                        )
                    }
                )
            }
    }

    override fun onBackPressed() {
        navigator.navigateBack()
    }
}
