/*
 * Backs a post list screen with two loads, categories and a page of posts, which both write to a
 * single LiveData state. Each load posts Loading on subscribe and then its own success type, so an
 * observer tells the results apart by subtype, and either load's failure becomes one shared Error.
 */
package com.ralletia.web.features.posts.presentation.viewmodel

import androidx.lifecycle.MutableLiveData

import com.ralletia.web.R
import com.ralletia.web.core.interactor.Interactor
import com.ralletia.web.core.platform.BaseViewModel
import com.ralletia.web.core.scheduler.Schedulers
import com.ralletia.web.features.posts.domain.interactor.GetCategoriesInteractor
import com.ralletia.web.features.posts.domain.interactor.ListPostsInteractor
import com.ralletia.web.features.posts.presentation.model.mapper.CategoryVMMapper
import com.ralletia.web.features.posts.presentation.model.mapper.PostResultVMMapper
import com.ralletia.web.features.posts.presentation.viewmodel.viewstate.PostsListVS

class PostListViewModel(
    private val getCategoriesInteractor: GetCategoriesInteractor,
    private val listPostsInteractor: ListPostsInteractor,
    private val schedulers: Schedulers
) : BaseViewModel() {

    /**
     * Shared by both requests: if categories and posts load at once, the last emission wins, and a
     * Loading from one can follow the other's success.
     */
    val state: MutableLiveData<PostsListVS> = MutableLiveData()

    fun getCategories() {
        // Interactor.None is passed since the categories request takes no parameters.
        disposables.add(getCategoriesInteractor.execute(Interactor.None)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { state.value = PostsListVS.Loading }
            .subscribe({
                state.value = PostsListVS.CategoriesSuccess(CategoryVMMapper().map(it))
            }, {
                handleError(it)
            }))
    }

    /**
     * limit and skip go to the interactor unchanged; no range check is made here.
     */
    fun getPosts(categoryId: String, limit: Int, skip: Int) {
        disposables.add(listPostsInteractor.execute(ListPostsInteractor.Params(categoryId, limit, skip))
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { state.value = PostsListVS.Loading }
            .subscribe({
                state.value = PostsListVS.PostsSuccess(PostResultVMMapper().map(it))
            }, {
                handleError(it)
            }))
    }

    /**
     * A failure of either request is logged and posted as Error, so the screen leaves Loading.
     */
    override fun handleError(error: Throwable) {
        error.printStackTrace()
        state.value = PostsListVS.Error(R.string.error_server)
    }
}
