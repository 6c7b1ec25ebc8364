/*
 * Turns each incoming Firebase message into a system notification. A message whose notification
 * click action is "new_post" and whose data carries post_id opens that post's detail screen; any
 * other message opens MainActivity. Every notification uses the same id, so a newer one replaces
 * the one on screen. On Android O and later, the high-importance channel is registered before each
 * notification is posted.
 */
package com.ralletia.web.core.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ralletia.web.R
import com.ralletia.web.features.main.presentation.activities.MainActivity
import com.ralletia.web.features.posts.presentation.activities.PostDetailActivity
import timber.log.Timber

class RalletiaFCMService : FirebaseMessagingService() {

    companion object {
        const val NOTIFICATION_ID = 100
        const val NOTIFICATION_CHANNEL_ID = "ralletia"
        const val NOTIFICATION_CHANNEL_NAME = "News"

        const val CLICK_ACTION_NEW_POST = "new_post"
        const val KEY_POST_ID = "post_id"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val context: Context = this

        var intent = Intent(context, MainActivity::class.java)
        // Both conditions must hold. For example, click action "new_post" with post_id "42" opens
        // post 42. A "new_post" click action without post_id falls back to MainActivity.
        if (remoteMessage.notification?.clickAction == CLICK_ACTION_NEW_POST && remoteMessage.data.containsKey(KEY_POST_ID)) {
            intent = PostDetailActivity.newInstance(context, remoteMessage.data[KEY_POST_ID]!!)
        }

        // Request code 0 is shared by all messages. FLAG_ONE_SHOT lets this intent fire only once;
        // FLAG_UPDATE_CURRENT puts this message's extras on a pending intent still untapped.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val builder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(remoteMessage.notification?.title)
            .setContentText(remoteMessage.notification?.body)
            .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Re-creating a channel that already exists does not add a second one, so registering on
        // every message is harmless. The id must match the one given to the builder above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // The refreshed token is only written to the debug log here.
        Timber.d("onNewToken $token")
    }
}
