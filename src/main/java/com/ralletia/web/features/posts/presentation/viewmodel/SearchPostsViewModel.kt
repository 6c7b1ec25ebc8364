/*
 * Runs a text search for posts and exposes it as LiveData, separating three outcomes: results, no
 * results and errors. An empty or null result and a NoContentError failure both end as NoResults,
 * so the screen shows one empty state for either path.
 */
package com.ralletia.web.features.posts.presentation.viewmodel

import androidx.lifecycle.MutableLiveData

import com.ralletia.web.R
import com.ralletia.web.core.exception.Failure
import com.ralletia.web.core.platform.BaseViewModel
import com.ralletia.web.core.scheduler.Schedulers
import com.ralletia.web.features.posts.domain.interactor.SearchPostsInteractor
import com.ralletia.web.features.posts.presentation.model.mapper.PostResultVMMapper
import com.ralletia.web.features.posts.presentation.viewmodel.viewstate.SearchPostsVS

class SearchPostsViewModel(
    private val searchPostsInteractor: SearchPostsInteractor,
    private val schedulersProvider: Schedulers
) : BaseViewModel() {

    val state: MutableLiveData<SearchPostsVS> = MutableLiveData()

    fun searchPost(search: String) {
        // Searches return the first 10 results only
        disposables.add(searchPostsInteractor.execute(SearchPostsInteractor.Params(search, 10, 0))
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .doOnSubscribe { state.value = SearchPostsVS.Loading }
            .subscribe({
                // isNullOrEmpty covers both a null and an empty collection, so Success from this
                // method always carries at least one item.
                if (it.isNullOrEmpty()) {
                    state.value = SearchPostsVS.NoResults
                } else {
                    state.value = SearchPostsVS.Success(PostResultVMMapper().map(it))
                }
            }, {
                handleError(it)
            }))
    }

    override fun handleError(error: Throwable) {
        error.printStackTrace()
        // Branches are checked in order; a NetworkError passes its own msg, and anything else
        // falls back to the generic server string.
        when (error) {
            is Failure.NoContentError -> state.value = SearchPostsVS.NoResults
            is Failure.NetworkError -> state.value = SearchPostsVS.Error(error.msg)
            else -> state.value = SearchPostsVS.Error(R.string.error_server)
        }
    }
}
