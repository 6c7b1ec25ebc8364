/*
 * Drives RalletiaFCMService with built RemoteMessages and inspects what it posts through the
 * shadowed NotificationManager. receive sends a fixed title and body and reads back the
 * notification under the service's one id, so each call sees the latest one. A new_post message
 * with a post_id must open that post's detail. A missing id or another action opens home instead.
 * A new token must be written to the log.
 */
package com.ralletia.web.core.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.ralletia.web.AppTest
import com.ralletia.web.features.main.presentation.activities.MainActivity
import com.ralletia.web.features.posts.presentation.activities.PostDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class RalletiaFCMServiceTest : AppTest() {

    /**
     * lazy creates the service on first use inside a test, after AppTest's setup has run, rather
     * than when the test class is constructed.
     */
    private val service by lazy { Robolectric.buildService(RalletiaFCMService::class.java).create().get() }

    private fun receive(clickAction: String?, data: Map<String, String>): Notification {
        service.onMessageReceived(RemoteMessage(RemoteMessage.Notification("New post", "Read it now", clickAction), data))
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Reading under that single id returns whichever notification was posted last.
        return shadowOf(manager).getNotification(RalletiaFCMService.NOTIFICATION_ID)
    }

    @Test
    fun messageShowsANotificationThatOpensThePost() {
        val notification = receive("new_post", mapOf("post_id" to "103"))

        assertEquals("New post", shadowOf(notification).contentTitle)
        assertEquals("Read it now", shadowOf(notification).contentText)
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(PostDetailActivity::class.java.name, opens.component?.className)
        assertEquals("103", opens.getStringExtra(PostDetailActivity.EXTRA_POST_ID))

        // A second post's message, before the first is tapped, opens the second post.
        val next = receive("new_post", mapOf("post_id" to "110"))
        assertEquals("110", shadowOf(next.contentIntent).savedIntent.getStringExtra(PostDetailActivity.EXTRA_POST_ID))
    }

    @Test
    fun otherMessagesOpenHome() {
        // Covers both fallbacks: the right action without an id, and an id with another action.
        for ((action, data) in listOf("new_post" to emptyMap(), "promo" to mapOf("post_id" to "103"))) {
            val opens = shadowOf(receive(action, data).contentIntent).savedIntent
            assertEquals(MainActivity::class.java.name, opens.component?.className)
        }
    }

    @Test
    fun newTokenIsLogged() {
        service.onNewToken("token-1")

        assertTrue(ShadowLog.getLogs().any { it.msg == "onNewToken token-1" })
    }
}
