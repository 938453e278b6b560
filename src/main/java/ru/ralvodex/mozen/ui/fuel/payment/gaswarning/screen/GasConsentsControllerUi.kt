/*
 * Builds the gas consents screen in code with the Splitties view DSL. The screen has a close
 * toolbar, a title, a rules card that opens the full rules in a custom tab, a consent switch and a
 * Continue button. The switch calls the view model to record consent and enables the button. The
 * close icon and the button both send FinishRequested to the view model's navigator. Views are
 * created as property initializers and then placed by rootLayout, so they must be declared before
 * rootLayout.
 */
package ru.ralvodex.mozen.ui.fuel.payment.gaswarning.screen

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseNavigator
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyStyleOption5
import ru.ralvodex.mozen.ui.core.style.applyStyleOption7
import ru.ralvodex.mozen.ui.core.style.applyStyleOption9
import ru.ralvodex.mozen.ui.core.style.setAccentTextColor
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.wrapInNestedScrollView
import ru.ralvodex.mozen.ui.core.view.MozenButton
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import ru.ralvodex.mozen.ui.fuel.payment.gaswarning.routing.GasConsentsFlow
import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.frameLayout
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent
import splitties.views.onClick

class GasConsentsControllerUi(
   @ForegroundActivityContext ctx: Context,
   private val viewModel: GasConsentsViewModel,
) : Ui {

   override val ctx: Context = ctx

   /**
    * Closing uses the same FinishRequested event as the Continue button, so both leave the screen
    * the same way.
    */
   private val toolbar = view({ MozenToolbar(it, null) }) {
      setBackIcon(R.drawable.ic_close_24dp)
      setOnBackClick {
         viewModel.navigator.handleEvent(GasConsentsFlow.Event.FinishRequested.INSTANCE)
      }
   }

   private val title = textView {
      applyStyleOption5()
      setPrimaryTextColor()
      gravity = Gravity.CENTER
      text = "Как заправляться газом"
   }

   private val readMore = textView {
      applyStyleOption9()
      setAccentTextColor()
      gravity = Gravity.CENTER
      text = "Читать полностью"
   }

   private val rules = verticalLayout {
      // dip converts dp to pixels with the screen density. For example, at density 2.0, 16 becomes
      // 32 px and 20 becomes 40 px.
      val vPad = dip(16)
      val hPad = dip(20)
      setPaddingRelative(hPad, vPad, hPad, vPad)
      setBackgroundResource(R.drawable.bg_primary_rounded_16dp)

      add(textView {
         applyStyleOption7()
         setPrimaryTextColor()
         text = "Высадите пассажиров, выключите двигатель, подготовьте документы на\u00a0баллон и ждите заправщика."
      }, lParams(matchParent, wrapContent))

      add(textView {
         applyStyleOption7()
         setPrimaryTextColor()
         text = buildSpannedString {
            bold { append("Запрещено заправляться самостоятельно") }
            append(" — это опасно и\u00a0может привести к\u00a0несчастному случаю \ud83d\udd25")
         }
      }, lParams(matchParent, wrapContent) {
         topMargin = dip(8)
      })

      // readMore is a child of the card and has no click handler of its own, so a tap on it is
      // handled by the card's onClick.
      add(readMore, lParams(matchParent, dip(56)) {
         topMargin = dip(8)
      })

      // A tap anywhere in the rules card, readMore included, opens the full gas rules.
      onClick {
         viewModel.urlOpener.openCustomTab("https://mozen.io/propane-rules/")
      }

   }.wrapInNestedScrollView {
      // Stretches the card to at least the scroll view's height when the content is shorter than
      // the viewport.
      isFillViewport = true
   }

   private val spacer = view(::View)

   private val knowRulesSwitch = view(::SwitchCompat) {
      text = "Я знаком с правилами"
      isChecked = false

      // The listener ignores the new checked state. Each toggle, either on or off, calls
      // warningAccepted and sets the button enabled.
      setOnCheckedChangeListener { _, _ ->
         viewModel.warningAccepted()
         // button is declared below this view. It is read only when the listener runs, and by then
         // it has been initialized.
         button.isEnabled = true
      }
   }

   /**
    * Starts disabled so that Continue can't be pressed until the switch has been toggled at least
    * once.
    */
   val button: MozenButton = view(::MozenButton) {
      isEnabled = false
      text = "Продолжить"

      onClick {
         viewModel.navigator.handleEvent(GasConsentsFlow.Event.FinishRequested.INSTANCE)
      }
   }

   /**
    * The toolbar and the content card share a FrameLayout. The card's 56dp top margin keeps it
    * from starting at the top of the frame, where the toolbar sits.
    */
   private val rootLayout = frameLayout {
      add(toolbar, lParams(matchParent, wrapContent))

      add(verticalLayout {
         setBackgroundResource(R.drawable.bg_white_primary_rounded_top_16dp)

         add(title, lParams(matchParent, dip(48)) {
            topMargin = dip(16)
            leftMargin = dip(16)
            rightMargin = dip(16)
         })

         add(rules, lParams(matchParent, wrapContent) {
            leftMargin = dip(24)
            rightMargin = dip(24)
            topMargin = dip(8)
         })

         add(knowRulesSwitch, lParams(matchParent, dip(56)) {
            leftMargin = dip(40)
            rightMargin = dip(40)
            bottomMargin = dip(16)
         })

         // takes the remaining height so the button stays at the bottom
         add(spacer, lParams(width = 0, height = 0, weight = 1f))

         add(button, lParams(matchParent, wrapContent) {
            bottomMargin = dip(24)
         })
      }, lParams(matchParent, matchParent) {
         topMargin = dip(56)
      })
   }

   override val root: View get() = rootLayout
}
