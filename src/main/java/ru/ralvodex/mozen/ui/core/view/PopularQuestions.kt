/*
 * Shows a heading above a carousel of support questions; the carousel is driven by an Epoxy
 * controller that turns each SupportQuestion into a QuestionModel_. A caller passes a list to
 * setQuestions, the controller rebuilds its models from it, and a tap on a card sends that
 * question's url to onItemClick.
 */
package ru.ralvodex.mozen.ui.core.view

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.airbnb.epoxy.TypedEpoxyController
import ru.ralvodex.mozen.domain.entity.support.SupportQuestion
import ru.ralvodex.mozen.ui.core.style.*
import splitties.views.dsl.core.textView

class PopularQuestions(context: Context) : LinearLayout(context, null, 0) {

    /**
     * Read at click time rather than when the models are built, so it can be set or replaced after
     * setQuestions; while it is null, taps do nothing.
     */
    var onItemClick: ((String) -> Unit)? = null

    private val controller = object : TypedEpoxyController<List<SupportQuestion>>() {
        override fun buildModels(questions: List<SupportQuestion>?) {
            // A null list yields no models. Ids come from list positions, so Epoxy treats a
            // question that moves to a new index as a changed model at that index.
            questions.orEmpty().forEachIndexed { index, supportQuestion ->
                add(QuestionModel_().apply {
                    id(index.toString())
                    text(supportQuestion.title)
                    onClick { _ -> onItemClick?.invoke(supportQuestion.url) }
                })
            }
        }
    }

    init {


        val textView = textView {
            applyStyleOption5()
            setPrimaryTextColor()
            text = "Частые вопросы"
        }

        val noSnapCarousel = noSnapOrientationAwareCarousel {
            setController(controller)
            setPaddingDp(16)
        }
        orientation = VERTICAL

        // Converts 16dp to pixels for the heading's side margins; for example, density 2.75 gives
        // 44.0, which truncates to 44 px.
        val dp16 = context.resources.displayMetrics.density * 16
        addView(
            textView,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = dp16.toInt()
                rightMargin = dp16.toInt()
            }
        )
        addView(
            noSnapCarousel,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * setData makes the controller run buildModels again with this list.
     */
    fun setQuestions(questions: List<SupportQuestion>?) {
        controller.setData(questions)
    }
}
