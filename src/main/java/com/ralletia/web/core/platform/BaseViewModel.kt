/*
 * View models add their Rx subscriptions to disposables, and all of them are cleared when the
 * ViewModel is cleared.
 */
package com.ralletia.web.core.platform

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel : ViewModel() {

    protected val disposables = CompositeDisposable()

    abstract fun handleError(error: Throwable)

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
