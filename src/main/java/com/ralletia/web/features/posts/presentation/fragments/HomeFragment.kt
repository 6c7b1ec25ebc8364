/*
 * Builds the home screen from one RecyclerView that stacks a post slider, a category row and a
 * paged post list through a ConcatAdapter, with a loading row added when needed. Loading starts
 * with a categories request, and its success triggers the first posts request. Later pages come
 * from the scroll listener or from a category change. Every result arrives through the view
 * model's state. The observer updates the page counter and the isLoading and isLastPage flags,
 * which the scroll listener reads back. The first posts batch is split between the slider and the
 * list, and every later batch is appended to the list.
 */
package com.ralletia.web.features.posts.presentation.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralletia.web.R
import com.ralletia.web.core.pagination.PaginationScrollListener
import com.ralletia.web.core.platform.BaseFragment
import com.ralletia.web.features.posts.presentation.activities.PostDetailActivity
import com.ralletia.web.features.posts.presentation.activities.SearchPostsActivity
import com.ralletia.web.features.posts.presentation.adapters.HomeCategoriesAdapter
import com.ralletia.web.features.posts.presentation.adapters.HomeLoadingAdapter
import com.ralletia.web.features.posts.presentation.adapters.PostListAdapter
import com.ralletia.web.features.posts.presentation.adapters.PostSliderAdapter
import com.ralletia.web.features.posts.presentation.viewmodel.PostListViewModel
import com.ralletia.web.features.posts.presentation.viewmodel.viewstate.PostsListVS

import org.koin.android.ext.android.inject

class HomeFragment : BaseFragment() {

    companion object {
        /**
         * This is the number of posts asked for per request. It also sets the offset step and,
         * through PAGE_SIZE - 6, how many posts the slider takes.
         */
        const val PAGE_SIZE = 10
    }

    override fun layout(): Int = R.layout.fragment_home

    private val viewModel: PostListViewModel by inject()

    private val categoriesAdapter = HomeCategoriesAdapter(::onCategorySelected)
    private val sliderAdapter = PostSliderAdapter(::onPostClicked)
    private val listAdapter = PostListAdapter(::onPostClicked)
    private val loadingAdapter = HomeLoadingAdapter()

    /**
     * Counts the post batches received for the current category. It is multiplied by PAGE_SIZE to
     * form the next offset.
     */
    private var page = 0
    private var categoryId = ""
    private var isLoading = false
    private var isLastPage = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        setupConcatAdapter()
        viewModel.getCategories()
    }

    private fun setupConcatAdapter() {
        requireView()
            .findViewById<RecyclerView>(R.id.rvHome).run {
                adapter = ConcatAdapter(sliderAdapter, categoriesAdapter, listAdapter)
                // The layout manager is cast to LinearLayoutManager, so rvHome must use one or
                // this throws.
                addOnScrollListener(object : PaginationScrollListener(
                    layoutManager = requireView().findViewById<RecyclerView>(R.id.rvHome).layoutManager as LinearLayoutManager
                ) {
                    override fun loadMoreItems() = getPosts()
                    override fun isLastPage(): Boolean = isLastPage
                    override fun isLoading(): Boolean = isLoading
                    // The listener is told 8 (10 - 2), not the 10 that each request asks for.
                    override fun pageSize(): Int = PAGE_SIZE - 2
                })
            }
    }

    override fun setupViewModel() {
        viewModel.state.observe(this, Observer { viewState ->
            when (viewState) {
                is PostsListVS.Loading -> {
                    isLoading = true
                    // Only a category's first batch shows an indicator. Before the slider has
                    // items, that is the full-screen progress; after that, it is the loading row.
                    // Later pages show neither.
                    if (page == 0) {
                        if (sliderAdapter.itemCount == 0) {
                            showProgress()
                        } else {
                            // The loading adapter is appended to the ConcatAdapter the first time
                            // it is needed and stays there afterwards. It is only shown and hidden
                            // from then on.
                            if (!(requireView().findViewById<RecyclerView>(R.id.rvHome).adapter as ConcatAdapter).adapters.contains(loadingAdapter)) {
                                (requireView().findViewById<RecyclerView>(R.id.rvHome).adapter as ConcatAdapter).addAdapter(
                                    loadingAdapter
                                )
                            }
                            loadingAdapter.show()
                        }
                    }
                }
                is PostsListVS.CategoriesSuccess -> {
                    isLoading = false
                    categoriesAdapter.setItems(viewState.categories)
                    // Each categories result starts a posts request at offset 0 for the current
                    // categoryId.
                    viewModel.getPosts(categoryId, PAGE_SIZE, 0)
                }
                is PostsListVS.PostsSuccess -> {
                    isLoading = false
                    hideProgress()
                    loadingAdapter.hide()
                    // An empty slider marks the very first batch. With PAGE_SIZE 10, posts 0–3
                    // fill the slider and the rest go to the list. After a category change the
                    // slider keeps its items, so that category's posts all go to the list.
                    if (sliderAdapter.itemCount == 0) {
                        // The first posts fill the slider, the rest go to the list
                        requireView().findViewById<RecyclerView>(R.id.rvHome).scrollToPosition(0)
                        sliderAdapter.setItems(viewState.posts.take(PAGE_SIZE - 6))
                        listAdapter.addItems(viewState.posts.drop(PAGE_SIZE - 6))
                    } else {
                        listAdapter.addItems(viewState.posts)
                    }

                    // The page counts every batch, including an empty one. An empty batch sets
                    // isLastPage, so the scroll listener stops asking for more.
                    page++
                    if (viewState.posts.isEmpty()) isLastPage = true
                }
                is PostsListVS.Error -> {
                    isLoading = false
                    hideProgress()
                    loadingAdapter.hide()
                    showToast(viewState.msg)
                }
            }
        })
    }

    private fun onCategorySelected(selectedId: Int) {
        // Clearing the list and resetting page and isLastPage makes the next result load as this
        // category's first batch, at offset 0.
        listAdapter.clear()
        // A negative id sets categoryId to a single space, not the empty string it starts with.
        categoryId = if (selectedId > -1) {
            selectedId.toString()
        } else {
            " "
        }
        page = 0
        isLastPage = false
        getPosts()
    }

    private fun getPosts() {
        // The offset grows by PAGE_SIZE per received batch. For example, with page at 2 the
        // request asks for 10 posts starting at offset 20.
        viewModel.getPosts(categoryId, PAGE_SIZE, page * PAGE_SIZE)
    }

    private fun onPostClicked(postId: String) {
        startActivity(PostDetailActivity.newInstance(requireActivity(), postId))
    }

    override fun setupViewEvents() = Unit

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_home, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.menu_search -> {
                startActivity(SearchPostsActivity.newInstance(requireActivity()))
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
