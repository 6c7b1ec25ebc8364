/*
 * Supplies one scheduler for background work and one for the UI thread.
 */
package com.ralletia.web.core.scheduler

import io.reactivex.Scheduler

interface Schedulers {
    fun io(): Scheduler
    fun ui(): Scheduler
}
