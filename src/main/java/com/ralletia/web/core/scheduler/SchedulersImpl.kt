/*
 * Supplies RxJava's shared IO scheduler for background work and Android's main-thread scheduler
 * for UI delivery.
 */
package com.ralletia.web.core.scheduler

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

class SchedulersImpl : Schedulers {
    override fun io(): Scheduler {
        return io.reactivex.schedulers.Schedulers.io()
    }

    override fun ui(): Scheduler {
        return AndroidSchedulers.mainThread()
    }
}
