/*
 * Robolectric tests of the post detail screen. Each opens PostDetailActivity for a post id through
 * the intent from its newInstance and waits for the progress view to hide. The tests then check
 * the fields, the content with its one inline image, and a YouTube player that loads its video
 * only after the test brings up the network and the page bridge. They also check the shared link,
 * both ways of closing and the error toast for an unknown id.
 */
package com.ralletia.web.features.posts.presentation.activities

import android.content.Intent
import android.net.ConnectivityManager
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import com.ralletia.web.AppTest
import com.ralletia.web.Phone
import com.ralletia.web.R
import com.ralletia.web.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class PostDetailActivityTest : AppTest() {

    /**
     * setup() takes the activity to resumed. A GONE vProgress means the load has ended, with the
     * post or with an error, and the test for id 999 relies on that.
     */
    private fun open(postId: String): PostDetailActivity {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(PostDetailActivity::class.java, PostDetailActivity.newInstance(context, postId)).setup().get()
        Phone.waitUntil { activity.findViewById<View>(R.id.vProgress).visibility == View.GONE }
        return activity
    }

    /**
     * Searches this view's tree depth first, children in order, for the first WebView, and gives
     * null when there is none.
     */
    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).webView() } }

    @Test
    fun postShowsItsFieldsContentImageAndVideo() {
        val post = open("103")
        val screen = post.window.decorView

        assertEquals("Onboard with the leader", screen.text(R.id.tvTitle))
        assertEquals("December 13", screen.text(R.id.tvDate))
        assertEquals("by Ana Ruiz", screen.text(R.id.tvAuthor))
        val content = post.findViewById<TextView>(R.id.tvContent)
        assertTrue(content.text.startsWith("Watch the leader's onboard camera on the longest stage."))
        // single() also checks that the content holds exactly one ImageSpan; none or two would
        // fail here.
        val image = (content.text as Spanned).let { it.getSpans(0, it.length, ImageSpan::class.java).single() }
        Phone.waitUntil { image.drawable.bounds.width() > 0 }

        // The phone reports its network, on which the player loads its page; the page then tells
        // the app that YouTube's player is ready.
        val connectivity = post.getSystemService(ConnectivityManager::class.java)
        // Robolectric does not fire these callbacks by itself, so each registered one gets
        // onAvailable here; the !! fails if there is no active network.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        val player = post.findViewById<View>(R.id.videoPlayer)
        val page = shadowOf(player.webView())
        // The bridge is registered on the player's WebView only once its page is set up; until
        // then the lookup gives null.
        Phone.waitUntil { page.getJavascriptInterface("YouTubePlayerBridge") != null }
        (page.getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge).run {
            sendYouTubeIFrameAPIReady()
            sendReady()
        }
        // After ready, the player starts the video by loading a URL with a loadVideo call, which
        // the shadow records as the last loaded URL.
        Phone.waitUntil { page.lastLoadedUrl?.contains("loadVideo") == true }

        assertEquals(View.VISIBLE, player.visibility)
        assertTrue(page.lastLoadedUrl.contains("'M7lc1UVf-VE'"))
    }

    @Test
    fun shareSendsThePostLinkThroughAChooser() {
        val post = open("110")
        shadowOf(post).clickMenuItem(R.id.menu_share)

        // The share intent comes wrapped in a chooser, with the inner intent in EXTRA_INTENT.
        val chooser = shadowOf(post).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://www.news-site.example/calendar-announced/", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun backArrowAndHomeItemCloseTheScreen() {
        val post = open("110")
        post.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(post.isFinishing)

        val other = open("110")
        shadowOf(other).clickMenuItem(android.R.id.home)
        assertTrue(other.isFinishing)
    }

    @Test
    fun unknownPostShowsTheErrorInsteadOfProgress() {
        val post = open("999")

        // open() still returns here because the progress view is hidden on the error too.
        assertEquals(post.getString(R.string.error_server), ShadowToast.getTextOfLatestToast())
    }
}
