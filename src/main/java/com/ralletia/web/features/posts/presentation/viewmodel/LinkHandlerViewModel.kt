/*
 * Looks up a post by slug and publishes the outcome as LiveData: subscribing posts Loading, then
 * the result is mapped into Success, or any failure becomes Error through handleError.
 */
package com.ralletia.web.features.posts.presentation.viewmodel

import androidx.lifecycle.MutableLiveData

import com.ralletia.web.core.platform.BaseViewModel
import com.ralletia.web.core.scheduler.Schedulers
import com.ralletia.web.features.posts.domain.interactor.GetPostBySlugInteractor
import com.ralletia.web.features.posts.presentation.model.mapper.PostResultVMMapper
import com.ralletia.web.features.posts.presentation.viewmodel.viewstate.LinkHandlerVS

class LinkHandlerViewModel(
    private val getPostBySlugInteractor: GetPostBySlugInteractor,
    private val schedulersProvider: Schedulers
) : BaseViewModel() {

    val state: MutableLiveData<LinkHandlerVS> = MutableLiveData()

    /**
     * Loading is set in doOnSubscribe, below subscribeOn, so it runs on the calling thread;
     * LiveData.value may only be set on the main thread, so call this from there.
     */
    fun getPostBySlug(slug: String) {
        disposables.add(getPostBySlugInteractor.execute(GetPostBySlugInteractor.Params(slug))
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .doOnSubscribe { state.value = LinkHandlerVS.Loading }
            .subscribe({
                state.value = LinkHandlerVS.Success(PostResultVMMapper().map(it))
            }, {
                handleError(it)
            }))
    }

    override fun handleError(error: Throwable) {
        error.printStackTrace()
        state.value = LinkHandlerVS.Error
    }
}
