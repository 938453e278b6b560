package ru.ralvodex.mozen.topup

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.repository.auth.token.AuthTokenRepository
import toothpick.Toothpick

// Until AppRun.signIn lands: a session from the server's login, handed to the app's token store.
fun AppRun.signInAtServer() {
  fun post(path: String, body: String) = (URL(server.baseUrl + path).openConnection() as HttpURLConnection).run {
    requestMethod = "POST"
    doOutput = true
    outputStream.use { it.write(body.toByteArray()) }
    JSONObject(inputStream.bufferedReader().readText())
  }
  val attempt = post("/api/auth/2/login/phone", """{"phone":"79990000001"}""").getString("attemptId")
  val tokens = post("/api/auth/1/login/phone/confirm", """{"attemptId":"$attempt","code":"${server.otp("79990000001")}"}""")
  Toothpick.openScope("MOZEN_APP_SCOPE").getInstance(AuthTokenRepository::class.java).saveToken(tokens.getString("access"))
}

fun AppRun.views(view: View = screen): List<View> =
  listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

fun AppRun.typeAmountAndPay(amount: String) {
  views().filterIsInstance<EditText>().first { it.isShown }.setText(amount)
  click("Пополнить")
}

/** Lets the app work (its network calls run on IO) until the texts show, then checks them. */
fun AppRun.waitFor(vararg expected: String) {
  repeat(40) { if (expected.all { it in texts() }) return else idle() }
  assertShows(*expected)
}

/** Lets the app work until a web view shows. */
fun AppRun.waitForWebView() {
  repeat(40) { if (webView() != null) return else idle() }
  throw AssertionError("No web view shown in ${texts()}")
}
