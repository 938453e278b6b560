/*
 * Builds the top-up result screen with the Splitties view DSL: a toolbar on top of a rounded white
 * panel that holds a status icon, a heading, a detail line and a close action. The icon, the
 * heading and the detail text each come from their own when over viewModel.params.result, so
 * adding a new result value means updating every one of those branches. The toolbar back button
 * and the close text both call viewModel.onBackPressed, which decides where navigation goes for
 * each result. Every view is built once, when root is created, from params that do not change
 * afterwards.
 */
package ru.ralvodex.mozen.topup.ui.result

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.ui.core.style.applyStyleOption5
import ru.ralvodex.mozen.ui.core.style.applyStyleOption7
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.formatMoney
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import ru.ralvodex.mozen.ui.routing.MozenRoute
import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.frameLayout
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

class ControllerUi(
  @ForegroundActivityContext override val ctx: Context,
  viewModel: TopUpResultViewModel,
  analytics: AnalyticsLogger
) : Ui {

  /**
   * The toolbar and the panel are stacked in this FrameLayout; the panel is added second and is
   * pushed below the toolbar only by its top margin.
   */
  override val root = ctx.frameLayout {
    add(view(::MozenToolbar) {
      setOnBackClick { viewModel.onBackPressed() }
    }, lParams(matchParent))

    // Consumes clicks on the background
    setOnClickListener { }

    add(frameLayout {
      setBackgroundResource(R.drawable.bg_white_primary_rounded_top_16dp)
      // A vertical LinearLayout places the icon, heading, detail and close text top to bottom in
      // the order they are added.
      add(view(::LinearLayout) {
        orientation = LinearLayout.VERTICAL

        add(imageView {
          // PENDING reuses the success icon; every other result, including FAIL, shows the
          // failure icon.
          setImageResource(when(viewModel.params.result) {
            MozenRoute.TopUp.WebViewResult.SUCCESS -> R.drawable.ic_topup_card_success
            MozenRoute.TopUp.WebViewResult.PENDING -> R.drawable.ic_topup_card_success
            else -> R.drawable.ic_topup_card_fail
          })
        }, lParams(dip(70), dip(70)) {
          gravity = Gravity.CENTER_HORIZONTAL
        })

        add(textView {
          applyStyleOption5()
          setPrimaryTextColor()
          textAlignment = View.TEXT_ALIGNMENT_CENTER
          gravity = Gravity.CENTER

          // The else branch covers FAIL and any other value that is neither SUCCESS nor PENDING,
          // so they all get the failure heading.
          text = when (viewModel.params.result) {
            MozenRoute.TopUp.WebViewResult.SUCCESS -> "Спасибо. Баланс пополнен"
            MozenRoute.TopUp.WebViewResult.PENDING -> "Спасибо! Ваша заявка на пополнение таксометра принята."
            else -> "Не удалось пополнить :("
          }
        }, lParams {
          topMargin = dip(16)
          leftMargin = dip(10)
          rightMargin = dip(10)
          gravity = Gravity.CENTER_HORIZONTAL
        })
        add(textView {
          applyStyleOption7()
          setPrimaryTextColor()
          textAlignment = View.TEXT_ALIGNMENT_CENTER
          gravity = Gravity.CENTER

          // SUCCESS and PENDING share the amount line. The safe call on amount is there, but
          // TopUpResultController always supplies a Money, so a missing amount shows as a
          // formatted 0 RUB.
          text = when (viewModel.params.result) {
            MozenRoute.TopUp.WebViewResult.SUCCESS, MozenRoute.TopUp.WebViewResult.PENDING -> {
              "${viewModel.params.amount?.formatMoney()} будет зачисленно\nна баланс ${viewModel.params.balanceName} "
            }
            else -> "Возможно, недостаточно средств на карте."
          }

        }, lParams {
          topMargin = dip(10)
          leftMargin = dip(10)
          rightMargin = dip(10)
          gravity = Gravity.CENTER_HORIZONTAL
        })

        add(textView {
          applyStyleOption5()
          setTextColor(context.getColor(R.color.ui_blue))
          text = "Закрыть"
          // Close goes through the same handler as the toolbar back button, so both ways out
          // navigate the same way for a given result.
          setOnClickListener {
            // onBackPressed() performs the exit navigation, not setup; calling it again just repeats
            // the exit.
            viewModel.onBackPressed()
          }
        }, lParams(wrapContent, wrapContent) {
          gravity = Gravity.CENTER_HORIZONTAL
          topMargin = dip(16)
        })
      }, lParams(matchParent, wrapContent) {
        // The content column is centred vertically inside the panel, which fills the height left
        // below the toolbar.
        gravity = Gravity.CENTER
      })
    }, lParams(matchParent, matchParent) {
      // This 56dp top margin is what keeps the panel from covering the toolbar, because
      // FrameLayout children overlap.
      topMargin = dip(56)
    })
  }
}
