package com.ralletia.web.di

import android.content.Context
import android.content.SharedPreferences
import com.readystatesoftware.chuck.ChuckInterceptor
import com.ralletia.web.BuildConfig
import com.ralletia.web.core.network.DateAdapter
import com.ralletia.web.core.scheduler.Schedulers
import com.ralletia.web.core.scheduler.SchedulersImpl
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

val appModule = module {

    // DateAdapter lets Moshi read the date fields in API JSON, and KotlinJsonAdapterFactory the
    // @Json names of the Kotlin response classes; this single converter instance serves every
    // Retrofit service.
    single { MoshiConverterFactory.create(Moshi.Builder().add(DateAdapter()).add(KotlinJsonAdapterFactory()).build()) }

    single { OkHttpClient.Builder().addInterceptor(ChuckInterceptor(androidContext())).build() }

    single {
        // Retrofit rejects a base URL that doesn't end in "/"; service paths must not start with
        // "/", or the wp/v2 segment is lost.
        Retrofit.Builder()
            .baseUrl(BuildConfig.SERVER_URL)
            .addConverterFactory(get<MoshiConverterFactory>())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(get())
            .build()
    }

    single<Schedulers> { SchedulersImpl() }

    // Renaming "RALLETIA" opens a different preferences file, leaving saved values behind.
    single<SharedPreferences> {
        androidContext().getSharedPreferences("RALLETIA", Context.MODE_PRIVATE)
    }

}
