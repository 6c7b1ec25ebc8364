/*
 * Runs once at process start and sets up three things in order: Timber logging, then Koin
 * dependency injection, then the Mobile Ads SDK. Later steps can therefore log through Timber.
 */
package com.ralletia.web

import android.app.Application
import com.google.android.gms.ads.MobileAds
import com.ralletia.web.di.appModule
import com.ralletia.web.features.posts.di.postsModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import timber.log.Timber

class RalletiaApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        initTimber()
        initKoin()
        initAdmob()
    }

    private fun initAdmob() {
        MobileAds.initialize(this)
    }

    private fun initKoin() {
        startKoin {
            androidLogger()
            androidContext(applicationContext)
            // The two module collections are joined into one list, so Koin loads the app-wide and
            // posts definitions together.
            modules(appModule + postsModule)
        }
    }

    private fun initTimber() {
        Timber.plant(Timber.DebugTree())
    }
}
