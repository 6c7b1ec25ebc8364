/*
 * Robolectric tests of the home list in MainActivity, whose RecyclerView joins three adapters: 4
 * slider posts, one category spinner row and the paged post list. So rows 0 to 3 are slider items,
 * row 4 is the spinner and posts start at row 5. The activity is built lazily on first use of
 * home, which lets a test break the server before it loads.
 */
package com.ralletia.web.features.posts.presentation.fragments

import android.content.Context
import android.view.View
import android.widget.Spinner
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralletia.web.AppTest
import com.ralletia.web.Phone
import com.ralletia.web.R
import com.ralletia.web.features.main.presentation.activities.MainActivity
import com.ralletia.web.features.posts.presentation.activities.SearchPostsActivity
import com.ralletia.web.row
import com.ralletia.web.text
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class HomeFragmentTest : AppTest() {

    private val home by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    private val list by lazy { home.findViewById<RecyclerView>(R.id.rvHome) }
    private val adapters get() = (list.adapter as ConcatAdapter).adapters

    /**
     * Waits until the post list, the third adapter, holds exactly count posts.
     */
    private fun waitForPosts(count: Int) = Phone.waitUntil { adapters[2].itemCount == count }

    @Test
    fun homeShowsSliderThenListAndPagesToTheEnd() {
        waitForPosts(6)

        assertEquals(4, adapters[0].itemCount)
        assertEquals("Season finale on gravel", list.row(0).text(R.id.tvTitle))
        assertEquals("December 15", list.row(0).text(R.id.tvDate))
        val firstRow = list.row(5)
        assertEquals("New gearbox rules for next season", firstRow.text(R.id.tvTitle))
        assertEquals("Technical corner", firstRow.text(R.id.tvCategory))
        assertEquals("December 10", firstRow.text(R.id.tvDate))
        assertEquals("What the new gearbox rules mean for the teams and their budgets.", firstRow.text(R.id.tvExtract))
        // Categories 1 and 19 are left out; the names are kept for the posts' rows.
        assertEquals(5, (list.row(4) as Spinner).count)
        // Names are stored by category id, as category_2 shows.
        val preferences = home.getSharedPreferences("RALLETIA", Context.MODE_PRIVATE)
        assertEquals("Rally news", preferences.getString("category_2", null))

        // Reaching the last row brings in the next page: the first 6 posts plus the second page's
        // 4 make 10.
        list.row(list.adapter!!.itemCount - 1)
        waitForPosts(10)
        // The second page has the last 4 of the 14 posts; the third is empty and ends paging.
        assertEquals("How the hybrid power units work", list.row(list.adapter!!.itemCount - 1).text(R.id.tvTitle))
        // After the empty third page, the progress view stays hidden.
        assertEquals(View.GONE, home.findViewById<View>(R.id.vProgress).visibility)
    }

    @Test
    fun pickingACategoryListsOnlyItsPosts() {
        waitForPosts(6)

        val spinner = list.row(4) as Spinner
        // Selects the spinner position whose text is Results; first() throws if there is none. The
        // list then reloads with only that category's 3 posts.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it).toString() == "Results" })
        waitForPosts(3)

        // The filter does not touch the slider, which keeps its 4 items.
        assertEquals(4, adapters[0].itemCount)
        // Rows 5 to 7 are the posts, past the 4 slider rows and the spinner.
        assertEquals(listOf("Results", "Results", "Results"), (5..7).map { list.row(it).text(R.id.tvCategory) })
    }

    @Test
    fun serverFailureShowsTheErrorInsteadOfProgress() {
        breakServer()
        // Touching the lazy home builds the activity only now, after the server is broken.
        home
        // There is no progress wait here, so the test waits for any toast.
        Phone.waitUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(home.getString(R.string.error_server), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, home.findViewById<View>(R.id.vProgress).visibility)
    }

    @Test
    fun searchItemOpensSearch() {
        shadowOf(home).clickMenuItem(R.id.menu_search)

        assertEquals(SearchPostsActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }
}
