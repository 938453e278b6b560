/*
 * Handles Firebase push traffic. A new token is dispatched as an update action into the app-scoped
 * store. An incoming message goes to AppMetrica when its data holds a "yamp" key. Otherwise its
 * "title" and "body" become an Information message, shown as a high-priority notification on one
 * shared channel. Each shown notification takes a fresh id from a process-wide counter, and that
 * id is used both as the notification id and as the PendingIntent request code.
 */
package ru.ralvodex.mozen.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.github.brarotia.meowflux.core.Store
import com.google.firebase.messaging.RemoteMessage
import io.appmetrica.analytics.push.provider.firebase.AppMetricaMessagingService
import java.util.concurrent.atomic.AtomicInteger
import ru.ralvodex.base.core.util.DataMappingException
import ru.ralvodex.base.core.util.MappingAssertionsKt.requireField
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.push.PushMessage
import ru.ralvodex.mozen.store.push.state.PushAction
import ru.ralvodex.mozen.store.root.RootState
import timber.log.Timber
import toothpick.Toothpick

private const val COMMON_CHANNEL_ID = "common_channel"

/**
 * Declared at file level, so every instance of the service draws from this one counter; ids start
 * at 1 after process start and rise by one per non-AppMetrica message.
 */
private val sharedNotificationIdCounter = AtomicInteger()

class PushMessagingService : FirebaseMessagingService() {

    // @JvmField exposes this as a plain field, and it refers to the same object as the shared
    // file-level counter.
    @JvmField
    val notificationIdCounter = sharedNotificationIdCounter

    // A new token goes to the server through the store's push epic.
    override fun onNewToken(token: String) {
        Timber.d("new push token")
        @Suppress("UNCHECKED_CAST")
        val store = Toothpick.openScope("MOZEN_APP_SCOPE").getInstance(Store::class.java) as Store<RootState>
        store.dispatch(PushAction.UpdateToken(token))
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val payload = message.data
        Timber.d("received remote message $message with data load $payload")

        // Messages with this key never reach the counter or the notification code below.
        if (payload.containsKey("yamp")) {
            // Process with AppMetrica push SDK via `AppMetricaMessagingService#processPush(Context, RemoteMessage)`
            AppMetricaMessagingService().processPush(this, message)
            return
        }

        // The id is taken before parsing, so a message that fails parsing still uses one up; for
        // example, ids 1 and 3 can be shown while 2 is skipped.
        val notificationId = notificationIdCounter.incrementAndGet()

        // A DataMappingException from either required field becomes null, and the elvis return
        // then drops the message with no notification.
        val pushMessage = try {
            val title = payload["title"]
            requireField(title, "title")
            val body = payload["body"]
            requireField(body, "body")
            val type = payload["type"]
            PushMessage.Information(notificationId, title as String, body as String)
        } catch (e: DataMappingException) {
            null
        } ?: return

        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels are required starting with Android O
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every message; creating a channel whose id already exists does not
            // reset the settings the user chose for it.
            val channel = NotificationChannel(
                COMMON_CHANNEL_ID,
                applicationContext.getString(R.string.notifications_default_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        val notificationBuilder = NotificationCompat.Builder(applicationContext, COMMON_CHANNEL_ID)

        with(notificationBuilder) {
            setSmallIcon(R.drawable.ic_app_notification_24dp)
            // This priority applies to devices before Android O; from O onward the channel
            // importance governs.
            setPriority(NotificationCompat.PRIORITY_MAX)
            setContentTitle(pushMessage.title)
            setContentText(pushMessage.body)
            setAutoCancel(true)
        }

        val launchIntent = applicationContext.packageManager
            .getLaunchIntentForPackage(applicationContext.packageName)

        val notificationIntent = launchIntent

        // FLAG_IMMUTABLE fixes the intent's mutability, and with a distinct request code per id,
        // FLAG_UPDATE_CURRENT never overwrites another notification's intent.
        notificationBuilder.setContentIntent(
            PendingIntent.getActivity(
                applicationContext,
                pushMessage.id,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )

        val notification = notificationBuilder.build()
        // With a new id each time, a later message is added alongside earlier ones instead of
        // replacing them.
        notificationManager.notify(pushMessage.id, notification)
    }
}
