/*
 * Builds the privacy policy onboarding screen in code: a transparent toolbar fixed at the top and,
 * under it, a scrollable column with a title, the HTML policy text, an accept button and a decline
 * text link. The init block first creates every child view, then the ContourLayout that positions
 * the toolbar and the scroll content, and root exposes that layout. Taps are the only way out of
 * the screen: the accept button calls viewModel.accept and the decline link calls
 * viewModel.closeApp.
 */
package ru.ralvodex.mozen.auth.onboarding

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import androidx.core.text.HtmlCompat
import com.airbnb.epoxy.TypedEpoxyController
import com.github.brarotia.meowflux.connect.observe
import com.squareup.contour.ContourLayout
import java.util.regex.Pattern
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.ui.core.util.getColor2
import ru.ralvodex.base.ui.core.util.getColorStateListCompat
import ru.ralvodex.base.ui.core.util.getThemeColor
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyStyleOption10
import ru.ralvodex.mozen.ui.core.style.applyStyleOption14
import ru.ralvodex.mozen.ui.core.style.applyStyleOption4
import ru.ralvodex.mozen.ui.core.style.setPrimaryInverseTextColor
import ru.ralvodex.mozen.ui.core.style.setTertiaryTextColor
import ru.ralvodex.mozen.ui.core.util.wrapInNestedScrollView
import ru.ralvodex.mozen.ui.core.view.MozenButton
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

class AuthPrivacyPolicyControllerUi(
    @ForegroundActivityContext override val ctx: Context,
    val viewModel: AuthPrivacyPolicyViewModel,
) : Ui {

    /**
     * A getter over rootLayout, which init assigns, so every read after construction returns the
     * same ContourLayout.
     */
    override val root: View get() = rootLayout

    private val accentTextColor = ctx.getThemeColor(R.attr.colorSecondary)
    private val backgroundTransparent = ctx.getColor2(R.color.transparent)
    private val lineColorStateList = ctx.getColorStateListCompat(R.color.white)
    private val pixelsPerDp = ctx.resources.displayMetrics.density

    private val toolbar: MozenToolbar
    private val rootLayout: ContourLayout

    init {
        // The toolbar is built before rootLayout because the content's layout rule reads
        // toolbar.bottom().
        toolbar = ctx.view(::MozenToolbar) {
            setBackgroundColor(ctx.getColor2(R.color.transparent))
        }

        val epoxyController = object : TypedEpoxyController<AuthPrivacyPolicyViewModel.State>() {
            override fun buildModels(data: AuthPrivacyPolicyViewModel.State?) {
            }
        }

        val titleText = ctx.textView {
            applyStyleOption4()
            setPrimaryInverseTextColor()
            text = "Уведомление о сборе и обработке данных"
            gravity = Gravity.START
        }

        // the parsed text and the bold-tag matcher are currently unused
        val s =
            HtmlCompat.fromHtml(ctx.getString(R.string.mobile_privacy_policy_text), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        SpannableStringBuilder(s)
        val pattern = Pattern.compile("<b>(.*?)</b>")
        val matcher = pattern.matcher(s)

        // FROM_HTML_MODE_LEGACY turns the HTML markup in the string resource into styled spans, so
        // tags such as bold show as formatting rather than as literal text.
        val policyText = ctx.textView {
            applyStyleOption10()
            setPrimaryInverseTextColor()
            text = HtmlCompat.fromHtml(ctx.getString(R.string.mobile_privacy_policy_text), HtmlCompat.FROM_HTML_MODE_LEGACY)
            gravity = Gravity.START
        }

        val acceptButton = ctx.view(::MozenButton) {
            text = "Согласен"
            // accept returns at once; the save and the navigation run later in the view model's
            // coroutine, and each tap starts its own coroutine.
            setOnClickListener { viewModel.accept() }
        }

        val widgetAcceptTextButton = ctx.textView {
            text = "Не согласен — закрыть приложение"
            applyStyleOption14()
            setTertiaryTextColor()
            gravity = Gravity.CENTER
            // This goes through closeApp, which posts a global close event rather than a navigator
            // event.
            setOnClickListener { viewModel.closeApp() }
        }

        val widgetBulletPointLayout = ctx.verticalLayout {
            // Only the horizontal padding changes to 16dp; the column's current top and bottom
            // padding are passed back unchanged.
            val horizontalPadding = dip(16)
            setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)

            add(titleText, lParams(matchParent, wrapContent) {
                topMargin = dip(16)
            })
            add(policyText, lParams(matchParent, wrapContent) {
                topMargin = dip(8)
            })
            // dip converts dp to pixels using the screen density, so this 40dp gap is 80px at
            // density 2.0.
            add(acceptButton, lParams(matchParent, wrapContent) {
                topMargin = dip(40)
            })
            add(widgetAcceptTextButton, lParams(matchParent, wrapContent) {
                topMargin = dip(20)
                bottomMargin = dip(20)
            })
        }

        // isFillViewport stretches the column to at least the viewport height when the policy text
        // is short; longer text scrolls.
        val content = widgetBulletPointLayout.wrapInNestedScrollView {
            isFillViewport = true
        }

        rootLayout = ctx.view(::ContourLayout) {
            setBackgroundResource(R.drawable.bg_onboarding)

            toolbar.layoutBy(
                matchParentX(),
                topTo { parent.top() }
            )

            // The content sits between the toolbar's bottom and the parent's bottom, so its height
            // is the parent height minus the toolbar height.
            content.layoutBy(
                matchParentX(),
                topTo { toolbar.bottom() }.bottomTo { parent.bottom() }
            )
        }

        viewModel.stateFlow.observe(rootLayout) {
            // no-op
        }
    }

}
