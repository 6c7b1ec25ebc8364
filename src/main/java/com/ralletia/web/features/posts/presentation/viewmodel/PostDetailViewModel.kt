/*
 * Loads one post's detail by id and exposes it as LiveData, moving through Loading, then Success
 * with the mapped detail or Error carrying a string resource.
 */
package com.ralletia.web.features.posts.presentation.viewmodel

import androidx.lifecycle.MutableLiveData

import com.ralletia.web.R
import com.ralletia.web.core.platform.BaseViewModel
import com.ralletia.web.core.scheduler.Schedulers
import com.ralletia.web.features.posts.domain.interactor.GetPostDetailInteractor
import com.ralletia.web.features.posts.presentation.model.mapper.PostDetailVMMapper
import com.ralletia.web.features.posts.presentation.viewmodel.viewstate.PostDetailVS

class PostDetailViewModel(
    private val getPostDetailInteractor: GetPostDetailInteractor,
    private val schedulers: Schedulers
) : BaseViewModel() {

    val state: MutableLiveData<PostDetailVS> = MutableLiveData<PostDetailVS>()

    /**
     * Each call adds a new subscription; a second call while one is still running lets whichever
     * finishes last decide the final state.
     */
    fun getPostDetail(postId: String) {
        disposables.add(getPostDetailInteractor.execute(GetPostDetailInteractor.Params(postId))
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { state.value = PostDetailVS.Loading }
            .subscribe({
                state.value = PostDetailVS.Success(PostDetailVMMapper().map(it))
            }, {
                handleError(it)
            }))
    }


    /**
     * Failures are logged and posted as Error, so the screen leaves Loading.
     */
    override fun handleError(error: Throwable) {
        error.printStackTrace()
        // Every failure type gets the same server error text here, unlike the search screen, which
        // tells network errors apart.
        state.value = PostDetailVS.Error(R.string.error_server)
    }
}
