/*
 * Starts the home screen and checks three things: it logs the Firebase instance token, subscribes
 * to the general topic, and logs that the ad failed to load.
 */
package com.ralletia.web.features.main.presentation.activities

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.ralletia.web.AppTest
import com.ralletia.web.Phone
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog

class MainActivityTest : AppTest() {

    private fun logged(message: String) = ShadowLog.getLogs().any { it.msg == message }

    @Test
    fun homeRegistersForPushAndRequestsAnAd() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val token = FirebaseInstanceId.getInstance().instanceId.result.token
        // The token reaches the log only after setup returns, so the test waits for it.
        Phone.waitUntil { logged(token) }

        assertTrue(FirebaseMessaging.getInstance().subscribedTopics.contains("general"))
        assertTrue(logged("Ad failed to load No ad service in this build"))
    }
}
