package ru.ralvodex.mozen.requisite

import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import ru.ralvodex.mozen.AppRun

/** Signs in as a user would and opens the Profile tab of Home (past the promo shown on the first visit). */
fun AppRun.openProfile(): AppRun {
  home()
  click("Профиль")
  return this
}

/** The latest dialog's window (delete confirmations, the chooser sheet). */
fun dialogView(): View = ShadowDialog.getLatestDialog().window!!.decorView

fun AppRun.clickInDialog(text: String) {
  val view = find(text, dialogView()) ?: throw AssertionError("No \"$text\" in the dialog: ${texts(dialogView())}")
  assertTrue(view.performClick() || generateSequence(view.parent as? View) { it.parent as? View }.any { it.performClick() })
  idle()
}

private fun field(hint: String, v: View): TextInputLayout? = when {
  v is TextInputLayout && v.isShown && v.hint?.toString() == hint -> v
  v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { field(hint, v.getChildAt(it)) }
  else -> null
}

/** Types into the shown text field whose floating hint is [hint]. */
fun AppRun.fill(hint: String, text: String) {
  (field(hint, screen) ?: throw AssertionError("No field \"$hint\" in ${texts()}")).editText!!.setText(text)
  idle()
}

fun AppRun.errorOf(hint: String): String? = field(hint, screen)?.error?.toString()
