/*
 * Opens a post from a view intent. onCreate takes the last path segment of the intent's data as a
 * slug and asks the view model for that post. The state observer then shows progress, opens the
 * post detail screen on success, or falls back to the main screen on error.
 */
package com.ralletia.web.features.posts.presentation.activities

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.ralletia.web.R
import com.ralletia.web.core.platform.BaseActivity
import com.ralletia.web.features.main.presentation.activities.MainActivity
import com.ralletia.web.features.posts.presentation.viewmodel.LinkHandlerViewModel
import com.ralletia.web.features.posts.presentation.viewmodel.viewstate.LinkHandlerVS
import org.koin.androidx.viewmodel.ext.android.viewModel

class LinkHandlerActivity : BaseActivity() {
    override fun layout(): Int = R.layout.activity_link_handler
    private val viewModel by viewModel<LinkHandlerViewModel>()
    override fun setupViewEvents() {
    }

    override fun setupViewModel() {
        viewModel.state.observe(this, Observer {
            when (it) {
                is LinkHandlerVS.Loading -> showProgress()
                is LinkHandlerVS.Success -> {
                    hideProgress()
                    // Only the id is passed, and the detail screen loads the post again by that
                    // id.
                    startActivity(PostDetailActivity.newInstance(this, it.post.id))
                    overridePendingTransition(0, 0)
                    // Finishing right after the start keeps this activity out of the back stack,
                    // and the zero transition animations make the hand-off look like a single
                    // screen.
                    finish()
                }
                is LinkHandlerVS.Error -> {
                    hideProgress()
                    goToMainActivity()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any action other than ACTION_VIEW, or a missing or empty slug, skips loading and goes
        // straight to the main screen; for a path ending in /news/my-post the slug is my-post.
        if (intent.action == Intent.ACTION_VIEW ) {
            val slug = intent.data?.lastPathSegment

            if (slug.isNullOrEmpty()){
                goToMainActivity()
            } else {
                viewModel.getPostBySlug(slug)
            }
        } else {
            goToMainActivity()
        }
    }

    fun goToMainActivity(){
        startActivity(MainActivity.newInstance(this))
        overridePendingTransition(0,0)
        finish()
    }
}
