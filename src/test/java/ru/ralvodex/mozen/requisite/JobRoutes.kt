package ru.ralvodex.mozen.requisite

import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.createParamsStep
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.repository.auth.token.AuthTokenRepository
import ru.ralvodex.mozen.repository.profile.ProfileRepository
import ru.ralvodex.mozen.stubserver.Session
import toothpick.Toothpick

/**
 * Until the sign-in screens reach these jobs' branch: a session the server issues, kept by the
 * app's token repository under a PIN with the profile fetched (as sign-in leaves it), and a flow
 * opened on top of the current screen the way a parent navigator opens its child flows.
 */
fun AppRun.signInThroughRepository(phone: String = "79990000001", pin: String = "1111") = runBlocking {
  val state = server.state
  val (access, refresh) = state.issueTokens(Session(state.nextId("session"), state.userByPhone(phone)!!, null), server.accessTtl)
  val appScope = Toothpick.openScope("MOZEN_APP_SCOPE")
  val tokens = appScope.getInstance(AuthTokenRepository::class.java)
  tokens.saveToken(access)
  tokens.protectWithPassword(pin)
  tokens.saveRefreshToken(refresh)
  appScope.getInstance(ProfileRepository::class.java).fetch(true)
}

@Suppress("UNCHECKED_CAST")
fun <N : ScreenNavigator<*, *, *>> AppRun.openFlow(config: NavigatorConfig<N>) {
  val router = Toothpick.openScope("MAIN_ACTIVITY_SCOPE").getInstance(Router::class.java) as Router<Route, RouteContext>
  createParamsStep(config, "MAIN_ACTIVITY_SCOPE", MainScope()).withParams(Unit)
    .initialCommand { route, context -> router.push(route, context) }
    .onResult { null }
    .build()()
  idle()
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
