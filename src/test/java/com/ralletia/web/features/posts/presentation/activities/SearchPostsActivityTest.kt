/*
 * Robolectric tests of post search. Each query is typed and sent with the keyboard's search
 * action, and the test waits for the progress view to hide before it reads the results list.
 * Category names in the rows come from what the home screen stored, so the first test opens home
 * first. The last test drives SearchPostsViewModel's error handling directly.
 */
package com.ralletia.web.features.posts.presentation.activities

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ralletia.web.AppTest
import com.ralletia.web.Phone
import com.ralletia.web.R
import com.ralletia.web.core.exception.Failure
import com.ralletia.web.features.main.presentation.activities.MainActivity
import com.ralletia.web.features.posts.presentation.viewmodel.SearchPostsViewModel
import com.ralletia.web.features.posts.presentation.viewmodel.viewstate.SearchPostsVS
import com.ralletia.web.row
import com.ralletia.web.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SearchPostsActivityTest : AppTest() {

    private fun openSearch(): SearchPostsActivity = Robolectric.buildActivity(SearchPostsActivity::class.java).setup().get()

    private fun SearchPostsActivity.search(query: String) {
        // setText followed by IME_ACTION_SEARCH acts like typing the query and pressing the
        // keyboard's search key.
        findViewById<EditText>(R.id.etSearch).apply { setText(query) }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Phone.waitUntil { findViewById<View>(R.id.vProgress).visibility == View.GONE }
    }

    @Test
    fun searchListsMatchingPostsOrSaysThereAreNone() {
        // Home has loaded the categories that name the results.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Home writes category_2 to the RALLETIA preferences once the categories load; the result
        // row's "Rally news" matches that name.
        Phone.waitUntil { home.getSharedPreferences("RALLETIA", 0).contains("category_2") }
        val search = openSearch()

        // Upper-case GRAVEL still finds "Season finale on gravel", so the match ignores case.
        search.search("GRAVEL")
        val results = search.findViewById<RecyclerView>(R.id.rvResults)
        assertEquals(2, results.adapter!!.itemCount)
        assertEquals("Season finale on gravel", results.row(0).text(R.id.tvTitle))
        assertEquals("Rally news", results.row(0).text(R.id.tvCategory))
        results.row(1).performClick()
        // Tapping the second row opens the detail screen with that post's id, 111, as
        // EXTRA_POST_ID.
        assertEquals("111", shadowOf(search).nextStartedActivity.getStringExtra(PostDetailActivity.EXTRA_POST_ID))

        search.search("no such words")
        // The same list is reused, so a search with no matches empties it and shows tvNoResults.
        assertEquals(0, results.adapter!!.itemCount)
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.tvNoResults).visibility)
    }

    @Test
    fun serverFailureShowsTheError() {
        breakServer()
        val search = openSearch()
        search.search("gravel")

        assertEquals(search.getString(R.string.error_server), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun noContentCountsAsNoResultsAndNetworkErrorsShowTheirMessage() {
        // Taken from Koin's global container with no screen open, so handleError is called
        // directly.
        val viewModel = GlobalContext.get().koin.get<SearchPostsViewModel>()

        viewModel.handleError(Failure.NoContentError)
        // NoContentError is not shown as an error but as the NoResults state.
        assertTrue(viewModel.state.value is SearchPostsVS.NoResults)
        viewModel.handleError(Failure.NetworkError())
        // NetworkError becomes Error carrying the error_network string id.
        assertEquals(R.string.error_network, (viewModel.state.value as SearchPostsVS.Error).msg)
    }
}
