/*
 * Tests shared UI pieces inside a bare Robolectric activity themed with AppTheme, without the app
 * itself: a balance-details table in an Epoxy list, a bottom sheet built from an Epoxy controller,
 * a button and an info view configured from XML attributes, and money formatting and input. The
 * texts() helper flattens a view tree into its TextView strings in child order, so each check
 * compares the visible texts in on-screen order. laidOut() attaches, measures and lays out a view
 * at a fixed size so a RecyclerView binds its rows.
 */
package ru.ralvodex.mozen.ui.core

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.balance.BalanceDetailsUiField
import ru.ralvodex.mozen.domain.entity.common.Color
import ru.ralvodex.mozen.domain.entity.money.Currency
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.ui.core.epoxy.EpoxyItemController
import ru.ralvodex.mozen.ui.core.epoxy.textItem
import ru.ralvodex.mozen.ui.core.mapper.toTableItems
import ru.ralvodex.mozen.ui.core.style.TextStyle
import ru.ralvodex.mozen.ui.core.util.formatMoney
import ru.ralvodex.mozen.ui.core.util.installMoneyWatcher
import ru.ralvodex.mozen.ui.core.view.MozenButton
import ru.ralvodex.mozen.ui.core.view.ResizableInfoView
import ru.ralvodex.mozen.util.AndroidResourceReader

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UiCoreViewsTest {

  /**
   * The theme is set on a plain Activity because the views under test resolve the app's styles.
   */
  private val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }

  private fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> children.flatMap { it.texts() }.toList()
    else -> emptyList()
  }

  /**
   * The view is set as content, the main looper is idled, then the view is measured and laid out
   * at exactly 1080×1920, so the list creates and binds its rows.
   */
  private fun laidOut(view: View): View {
    activity.setContentView(view, ViewGroup.LayoutParams(1080, 1920))
    shadowOf(Looper.getMainLooper()).idle()
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 1080, 1920)
    return view
  }

  @Test
  fun `a balance's details show in an epoxy list as table rows`() {
    val controller = EpoxyItemController()
    val list = EpoxyRecyclerView(activity).apply {
      layoutManager = LinearLayoutManager(activity)
      setController(controller)
    }
    // Builds a RUB amount from kopecks.
    val rub = { kopecks: Long -> Money(kopecks, Currency.RUB) }
    controller.setData(
      listOf(
        BalanceDetailsUiField.GroupHeader("Лимиты"),
        BalanceDetailsUiField.Space(8),
        BalanceDetailsUiField.MoneyProgressRow("Потрачено", rub(50000), rub(150000)),
        BalanceDetailsUiField.ProgressBar(Color.Green, 0.33f, false),
        BalanceDetailsUiField.Generic(1),
        BalanceDetailsUiField.TextRow("Топливо", "АИ-95")
      ).toTableItems(AndroidResourceReader(activity))
    )

    assertEquals(
      listOf("Лимиты", "Потрачено", "500 из 1 500\u00a0₽", "Топливо", "АИ-95"),
      laidOut(list).texts()
    )
  }

  @Test
  fun `a bottom sheet lists its controller's rows and a row closes it`() {
    val controller = object : BottomSheetEpoxyDialog.DialogEpoxyController() {
      override fun buildModels() {
        textItem {
          id("close")
          text("Закрыть")
          style(TextStyle.Body1)
          onClick { dismissBottomSheetDialog() }
        }
      }
    }
    BottomSheetEpoxyDialog.Builder(activity).setController(controller).build().show()
    // The looper is idled so the shown dialog builds its content.
    shadowOf(Looper.getMainLooper()).idle()
    val sheet = ShadowDialog.getLatestDialog()
    val content = sheet.findViewById<FrameLayout>(R.id.bottom_sheet_view_wrapper_content)!!
    assertEquals(listOf("Закрыть"), content.texts())

    (content.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    assertFalse(sheet.isShowing)
  }

  @Test
  fun `buttons and info views read their texts from xml and a loading button hides its text`() {
    // Gives the button its text through the android:text attribute, as a layout would.
    val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "Оплатить").build()
    val button = MozenButton(activity, attrs)
    assertEquals("Оплатить", button.binding.mozenButtonButton.text.toString())
    button.loading = true
    // While loading, the button's text is emptied and the progress view is made visible.
    assertTrue(button.binding.mozenButtonButton.text.isNullOrEmpty())
    assertEquals(View.VISIBLE, button.binding.mozenButtonProgress.visibility)

    // The attributes hold string resource references, which the view resolves to the texts checked
    // below.
    val infoAttrs = Robolectric.buildAttributeSet()
      .addAttribute(android.R.attr.title, "@string/update_app_controller_title")
      .addAttribute(R.attr.primaryActionText, "@string/update_app_controller_primary_text")
      .build()
    val info = ResizableInfoView(activity, infoAttrs)
    assertEquals("Доступно обновление", info.title.text.toString())
    assertEquals("Обновить", info.primaryButton.text.toString())
    // The view's separate MozenButton stays hidden.
    assertEquals(View.GONE, info.mozenButton.visibility)
  }

  @Test
  fun `money is grouped by thousands with a comma and the currency, and typed amounts are reformatted`() {
    // 120 050 kopecks becomes "1 200,50 ₽", with digits grouped in thousands, a comma before the
    // kopecks and a no-break space before the sign.
    assertEquals("1 200,50\u00a0₽", Money(120050, Currency.RUB).formatMoney())
    // The zero kopecks of 120 000 are trimmed by default, and trimZeroFraction = false keeps them
    // as ",00".
    assertEquals("1 200", Money(120000, Currency.RUB).formatMoney(withCurrency = false))
    assertEquals("1 200,00", Money(120000, Currency.RUB).formatMoney(withCurrency = false, trimZeroFraction = false))

    val field = EditText(activity)
    var amount: Money? = null
    field.installMoneyWatcher(Currency.RUB) { amount = it }
    // The watcher regroups the typed digits as "12 345,5" and reports 12 345,50 ₽ as 1 234 550
    // kopecks.
    field.setText("12345,5")
    assertEquals("12 345,5", field.text.toString())
    assertEquals(1234550L, amount!!.toMinorUnits())
    // An empty field and a lone comma both report a null amount.
    field.setText("")
    assertNull(amount)
    field.setText(",")
    assertNull(amount)
  }
}
