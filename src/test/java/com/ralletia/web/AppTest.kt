package com.ralletia.web

import com.ralletia.web.features.posts.data.datasource.rest.api.PostService
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import timber.log.Timber

/** A test of the whole app, started by Robolectric as the phone would start it. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @Before
    fun startPhone() = Phone.start()

    // Each test starts a new application, as a new process would: Koin and Timber start again.
    @After
    fun stopApp() {
        stopKoin()
        Timber.uprootAll()
    }

    /** Sends the app's requests to a path the news server does not have: each fails with 404. */
    fun breakServer() = loadKoinModules(module(override = true) {
        single<PostService> {
            get<Retrofit>().newBuilder().baseUrl(BuildConfig.SERVER_URL + "missing/").build().create(PostService::class.java)
        }
    })
}
