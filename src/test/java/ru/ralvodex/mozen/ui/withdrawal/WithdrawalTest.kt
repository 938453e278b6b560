package ru.ralvodex.mozen.ui.withdrawal

import android.widget.EditText
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.operationhistory.openHistory
import ru.ralvodex.mozen.R

/** Withdrawal from the park balance, reached from History ("Вывести средства"). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WithdrawalTest {

  private val app = AppRun()

  @After
  fun tearDown() = app.stop()

  @Test
  fun withdrawToTheDefaultCardThenConfirmShowsTheResult() {
    app.openHistory()
    app.click("Вывести средства")
    app.waitFor { app.activity.findViewById<EditText>(R.id.amount_input_field_field) }!!.setText("500")
    app.idle()
    app.click("Продолжить")
    app.click("Подтвердить")

    app.waitFor { app.find("Заявка принята") }
    app.assertShows("Заявка принята")
  }
}
