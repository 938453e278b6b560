/*
 * Opens links, the dialer, email and share sheets from the application context, so every intent it
 * starts carries FLAG_ACTIVITY_NEW_TASK. Browser, dialer and email go through startActivitySafely,
 * which logs a failure and shows a toast instead of throwing. Sharing first checks for a handler
 * and does nothing if there is none. Custom tabs use the app's primary colour and close icon, and
 * fall back to an in-app WebView.
 */
package ru.ralvodex.mozen.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.res.ResourcesCompat
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewActivity
import timber.log.Timber

class AndroidUrlOpener(
    @ApplicationContext val context: Context
) : UrlOpener {

    override fun openInBrowser(url: String) {
        val browserIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
            // NO_HISTORY keeps the viewing activity off the back stack once the user leaves it.
            flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivitySafely(browserIntent)
    }

    override fun shareRegistrationLink(url: String) {
        val sendIntent: Intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(
                Intent.EXTRA_TEXT,
                "Регистрируйся в автопарке, присоединяйся к Fleetora:  $url"
            )
        }
        val shareIntent = Intent.createChooser(sendIntent, "Поделиться").apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // resolveActivity returns null when no app can handle the chooser, and then the share is
        // skipped rather than throwing.
        if (shareIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(shareIntent)
        }
    }

    override fun openCustomTab(url: String) {
        val customTabsIntentBuilder = CustomTabsIntent.Builder()

        customTabsIntentBuilder
            .also {
                it.setToolbarColor(ResourcesCompat.getColor(context.resources, R.color.colorPrimary, null))
            }
            .also {
                it.setShowTitle(true)
            }
            .also {
                val closeIcon = AppCompatResources.getDrawable(context, R.drawable.ic_close_24dp)
                // If the drawable cannot be loaded, the builder keeps its default close icon.
                val bitmap = closeIcon?.toBitmap()
                if (bitmap != null) it.setCloseButtonIcon(bitmap)
            }
            .also {
                it.addDefaultShareMenuItem()
            }

        val customIntent = customTabsIntentBuilder.build()

        // The flag goes on the built intent because it is started from the application context,
        // not from an activity.
        customIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        CustomTabsHelper.addKeepAliveExtra(context, customIntent.intent)

        // Если нет браузера с поддержкой Custom Tabs, ссылка открывается во встроенном WebView
        CustomTabsHelper.openCustomTab(
            context,
            customIntent,
            Uri.parse(url),
            object : CustomTabsHelper.CustomTabFallback {
                // uri is nullable, so a null uri reaches the WebView as the text "null".
                override fun openUri(context: Context, uri: Uri?) {
                    context.startActivity(
                        Intent(context, WebViewActivity::class.java)
                            .putExtra(WebViewActivity.EXTRA_URL, uri.toString())
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }
        )
    }

    override fun openDialer(phoneNumber: String) {
        startActivitySafely(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun openEmail(email: String) {
        startActivitySafely(Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap, because
     * setCloseButtonIcon takes a Bitmap, not a Drawable.
     */
    private fun Drawable.toBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
        return bitmap
    }

    /**
     * Catches any Throwable from startActivity, such as ActivityNotFoundException when no app
     * handles the intent, logs it, and shows a long toast instead.
     */
    private fun startActivitySafely(intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (e: Throwable) {
            Timber.e(e)
            Toast.makeText(
                context,
                R.string.no_handler_found_error,
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
