/*
 * Search screen. A keyboard search action hides the keyboard and hands the typed text to the view
 * model, whose state LiveData drives the screen. Loading shows progress and clears both the old
 * results and the no-results text. Success appends results, NoResults shows that text, and Error
 * shows a toast. Tapping a result opens that post's detail screen.
 */
package com.ralletia.web.features.posts.presentation.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.ralletia.web.R
import com.ralletia.web.core.platform.BaseActivity
import com.ralletia.web.features.posts.presentation.adapters.PostListAdapter
import com.ralletia.web.features.posts.presentation.viewmodel.SearchPostsViewModel
import com.ralletia.web.features.posts.presentation.viewmodel.viewstate.SearchPostsVS
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchPostsActivity : BaseActivity() {
    companion object {
        /**
         * Only builds the intent; the caller starts it.
         */
        fun newInstance(context: Context) = Intent(context, SearchPostsActivity::class.java)
    }

    override fun layout(): Int = R.layout.activity_search_posts
    private val viewModel by viewModel<SearchPostsViewModel>()
    /**
     * The adapter is created along with the activity and gets onPostClicked, which receives the
     * tapped post's id.
     */
    private val resultsAdapter = PostListAdapter(::onPostClicked)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(true)
    }

    override fun setupViewModel() {
        viewModel.state.observe(this, Observer {
            when (it) {
                is SearchPostsVS.Loading -> {
                    showProgress()
                    findViewById<TextView>(R.id.tvNoResults).visibility = View.GONE
                    // Clearing here keeps a new search from being appended to the previous
                    // results.
                    resultsAdapter.clear()
                }
                is SearchPostsVS.Success -> {
                    hideProgress()
                    // addItems appends, so a search shows only its own results because Loading
                    // cleared the list first.
                    resultsAdapter.addItems(it.results)
                }
                is SearchPostsVS.NoResults -> {
                    hideProgress()
                    findViewById<TextView>(R.id.tvNoResults).visibility = View.VISIBLE
                }
                is SearchPostsVS.Error -> {
                    hideProgress()
                    showToast(it.msg)
                }
            }
        })
    }

    override fun setupViewEvents() {
        findViewById<RecyclerView>(R.id.rvResults).adapter = resultsAdapter
        findViewById<EditText>(R.id.etSearch).setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard()
                viewModel.searchPost(view.text.toString())
                true
            } else {
                false
            }
        }
    }

    private fun onPostClicked(postId: String) {
        startActivity(PostDetailActivity.newInstance(this, postId))
    }
}
