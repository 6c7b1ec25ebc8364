/*
 * Launches LinkHandlerActivity with launcher and link intents and checks where it goes next.
 * nextActivity waits until the activity has started another one, requires that it is finishing,
 * and returns the started intent. A launcher start opens home with logging and Koin set up. A post
 * link is looked up by its path's slug and opens that post. A bare site link or an unknown slug
 * opens home.
 */
package com.ralletia.web.features.posts.presentation.activities

import android.content.Intent
import android.net.Uri
import com.ralletia.web.AppTest
import com.ralletia.web.Phone
import com.ralletia.web.features.main.presentation.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

class LinkHandlerActivityTest : AppTest() {

    private fun launch(intent: Intent) = Robolectric.buildActivity(LinkHandlerActivity::class.java, intent).setup().get()

    private fun nextActivity(intent: Intent): Intent {
        val activity = launch(intent)
        Phone.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertTrue(activity.isFinishing)
        return shadowOf(activity).nextStartedActivity
    }

    private fun link(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    @Test
    fun launcherStartsTheAppAndOpensHome() {
        val next = nextActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))

        assertEquals(MainActivity::class.java.name, next.component?.className)
        // Starting the app plants exactly one Timber tree.
        assertEquals(1, Timber.treeCount())
        // GlobalContext.get throws when Koin is not started, so reaching this line shows the app
        // started it.
        GlobalContext.get()
    }

    @Test
    fun postLinkOpensThePostBySlug() {
        val next = nextActivity(link("https://www.news-site.example/calendar-announced/"))

        assertEquals(PostDetailActivity::class.java.name, next.component?.className)
        // The post id the test server returns for that slug is passed on as the extra.
        assertEquals("110", next.getStringExtra(PostDetailActivity.EXTRA_POST_ID))
    }

    @Test
    fun linkWithoutSlugOrWithUnknownSlugOpensHome() {
        for (url in listOf("https://www.news-site.example", "https://www.news-site.example/no-such-post/")) {
            assertEquals(MainActivity::class.java.name, nextActivity(link(url)).component?.className)
        }
    }
}
