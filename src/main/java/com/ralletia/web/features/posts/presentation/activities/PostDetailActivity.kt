/*
 * Shows one post. onCreate reads the post id from the intent extra, ties the video player to the
 * activity lifecycle and asks the view model for the post. The state observer fills the image,
 * title, date, author and HTML body, or shows a toast on error. Images in the body get URL spans
 * so a tap opens the image URL, and a video id, when present, is loaded once the player is ready.
 * The share item sends the link saved by the observer, so it does nothing until a post has loaded.
 */
package com.ralletia.web.features.posts.presentation.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.style.ImageSpan
import android.text.style.URLSpan
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.ralletia.web.R
import com.ralletia.web.core.extension.formatPostDate
import com.ralletia.web.core.extension.load
import com.ralletia.web.core.extension.show
import com.ralletia.web.core.platform.BaseActivity
import com.ralletia.web.core.util.HtmlHttpImageGetter
import com.ralletia.web.features.posts.presentation.viewmodel.PostDetailViewModel
import com.ralletia.web.features.posts.presentation.viewmodel.viewstate.PostDetailVS
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import org.koin.androidx.viewmodel.ext.android.viewModel

class PostDetailActivity: BaseActivity() {
    companion object{
        /**
         * newInstance writes the id under this key and onCreate reads it back, so both must use
         * the same constant.
         */
        const val EXTRA_POST_ID = "post_id"

        fun newInstance(context: Context, postId: String): Intent = Intent(context, PostDetailActivity::class.java)
            .putExtra(EXTRA_POST_ID, postId)
    }

    override fun layout(): Int  = R.layout.activity_post_detail
    private val viewModel by viewModel<PostDetailViewModel>()

    /**
     * The link stays empty until a successful load, and onOptionsItemSelected treats empty as
     * nothing to share.
     */
    var link = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(true)
        val videoPlayer = findViewById<YouTubePlayerView>(R.id.videoPlayer)
        // Adding the player view as a lifecycle observer lets it receive this activity's lifecycle
        // events instead of being driven by hand.
        lifecycle.addObserver(videoPlayer)

        val postId = intent.getStringExtra(EXTRA_POST_ID)
        // A missing extra is sent as an empty id rather than skipping the request.
        viewModel.getPostDetail(postId ?: "")
    }

    override fun setupViewEvents() {

    }

    override fun setupViewModel() {
        viewModel.state.observe(this, Observer{
            when(it){
                is PostDetailVS.Loading -> showProgress()
                is PostDetailVS.Error -> {
                    hideProgress()
                    showToast(it.msg)
                }
                is PostDetailVS.Success -> {
                    hideProgress()
                    link = it.post.link
                    findViewById<ImageView>(R.id.ivPost).load(it.post.image)
                    // The title is parsed as HTML so entities and inline tags render instead of
                    // showing as raw text.
                    findViewById<TextView>(R.id.tvTitle).text = HtmlCompat.fromHtml(it.post.title, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    findViewById<TextView>(R.id.tvDate).text = it.post.date.formatPostDate()
                    findViewById<TextView>(R.id.tvAuthor).text = getString(R.string.by_author, it.post.author)

                    //Content Handler
                    val content = HtmlCompat.fromHtml(it.post.content, HtmlCompat.FROM_HTML_MODE_LEGACY, HtmlHttpImageGetter(findViewById(R.id.tvContent), null, true), null) as Spannable
                    // The image getter turns each img tag into an ImageSpan; they are collected
                    // here so each one can also be made clickable.
                    val spans = content.getSpans(0, content.length, ImageSpan::class.java)

                    for (span in spans) {
                        val flags = content.getSpanFlags(span)
                        val start = content.getSpanStart(span)
                        val end = content.getSpanEnd(span)

                        // Convert the found image span to URL span
                        // to make images open the image url on a event like click with the BetterLinkMovementMethod
                        val urlSpan = object : URLSpan(span.source) {
                            var imageSpan = span
                        }
                        // The URL span uses the image's start, end and flags, so the link covers
                        // exactly the image's characters while the ImageSpan stays to draw it.
                        content.setSpan(urlSpan, start, end, flags)
                    }

                    findViewById<TextView>(R.id.tvContent).text = content
                    // The listener opens .jpg, .jpeg or .png URLs itself and returns true for them.
                    // Other links return false and fall to the default handling.
                    findViewById<TextView>(R.id.tvContent).movementMethod = BetterLinkMovementMethod
                        .newInstance()
                        .setOnLinkClickListener { textView, url ->
                            val isImage = url.contains(".jpg") || url.contains(".jpeg") || url.contains(".png")
                            // The test matches substrings, so a URL such as /a.png?size=2, or one
                            // with .jpg anywhere in its path, also counts as an image.
                            if (isImage) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            return@setOnLinkClickListener isImage
                        }

                    val videoId = it.post.videoId
                    // Without a video id, show is never called and the player view keeps the
                    // visibility the layout gives it.
                    if (videoId != null){
                        // The callback may run later, once the player has initialised, and
                        // loadVideo then starts playback from second 0.
                        findViewById<YouTubePlayerView>(R.id.videoPlayer).getYouTubePlayerWhenReady( object : YouTubePlayerCallback {
                            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                                findViewById<YouTubePlayerView>(R.id.videoPlayer).show()
                                youTubePlayer.loadVideo(videoId, 0f)
                            }
                        })
                    }
                }
            }
        })
    }

    // Override functions to setup the share menu button
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_detail, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_share){
            // Returning false before a post has loaded leaves the tap unconsumed.
            if (link.isEmpty()) {
                return false
            }

            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, link)
                type = "text/plain"
            }

            try {
                // A chooser with a null title makes the user pick a target app on every share.
                val shareIntent = Intent.createChooser(sendIntent, null)
                startActivity(shareIntent)
                return true
            } catch (e: Exception) {
                // A failure to start the chooser is only logged, and control falls through to the
                // superclass handler.
                e.printStackTrace()
            }
        }
        // This is reached for other menu items and for a share whose chooser failed to start.
        return super.onOptionsItemSelected(item)
    }
}
