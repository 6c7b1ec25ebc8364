/*
 * Wires the posts feature into Koin, from the Retrofit-backed REST service and SharedPreferences
 * storage, through one shared repository, to the interactors and view models that use it. Every
 * binding except the view models is a single, so all interactors share one repository and one
 * data-source pair. Retrofit, SharedPreferences and Schedulers are not declared here, so the
 * surrounding Koin graph must supply them or resolution fails when a definition is first
 * requested.
 */
package com.ralletia.web.features.posts.di

import android.content.SharedPreferences
import com.ralletia.web.core.scheduler.Schedulers
import com.ralletia.web.features.posts.data.datasource.preferences.PostsPreferenceDataSource
import com.ralletia.web.features.posts.data.datasource.preferences.PostsPreferencesDataSourceImpl
import com.ralletia.web.features.posts.data.datasource.rest.PostsRestDataSource
import com.ralletia.web.features.posts.data.datasource.rest.PostsRestDataSourceImpl
import com.ralletia.web.features.posts.data.datasource.rest.api.PostService
import com.ralletia.web.features.posts.data.repository.PostsRepositoryImpl
import com.ralletia.web.features.posts.domain.interactor.GetCategoriesInteractor
import com.ralletia.web.features.posts.domain.interactor.GetPostBySlugInteractor
import com.ralletia.web.features.posts.domain.interactor.GetPostDetailInteractor
import com.ralletia.web.features.posts.domain.interactor.ListPostsInteractor
import com.ralletia.web.features.posts.domain.interactor.SearchPostsInteractor
import com.ralletia.web.features.posts.domain.repository.PostsRepository
import com.ralletia.web.features.posts.presentation.viewmodel.LinkHandlerViewModel
import com.ralletia.web.features.posts.presentation.viewmodel.PostDetailViewModel
import com.ralletia.web.features.posts.presentation.viewmodel.PostListViewModel
import com.ralletia.web.features.posts.presentation.viewmodel.SearchPostsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

val postsModule = module {
    // Retrofit generates the PostService implementation from the interface at runtime.
    single<PostService> { get<Retrofit>().create(PostService::class.java) }
    single<PostsPreferenceDataSource> { PostsPreferencesDataSourceImpl(get<SharedPreferences>()) }
    single<PostsRestDataSource> { PostsRestDataSourceImpl(get<PostService>()) }
    // Combines remote and locally stored post data behind the domain interface.
    single<PostsRepository> { PostsRepositoryImpl(get<PostsRestDataSource>(), get<PostsPreferenceDataSource>()) }

    // Each interactor receives the same repository singleton.
    single { ListPostsInteractor(get<PostsRepository>()) }
    single { SearchPostsInteractor(get<PostsRepository>()) }
    single { GetPostBySlugInteractor(get<PostsRepository>()) }
    single { GetPostDetailInteractor(get<PostsRepository>()) }
    single { GetCategoriesInteractor(get<PostsRepository>()) }

    // The Koin viewModel definition builds a new instance per ViewModel owner, which the androidx
    // ViewModel store keeps across configuration changes.
    viewModel {
        PostListViewModel(
            getCategoriesInteractor = get<GetCategoriesInteractor>(),
            listPostsInteractor = get<ListPostsInteractor>(),
            schedulers = get<Schedulers>()
        )
    }

    viewModel {
        PostDetailViewModel(
            getPostDetailInteractor = get<GetPostDetailInteractor>(),
            schedulers = get<Schedulers>()
        )
    }

    // The parameter is named schedulersProvider here, but it gets the same Schedulers binding as
    // the list and detail view models.
    viewModel {
        SearchPostsViewModel(
            searchPostsInteractor = get<SearchPostsInteractor>(),
            schedulersProvider = get<Schedulers>()
        )
    }

    viewModel {
        LinkHandlerViewModel(
            getPostBySlugInteractor = get<GetPostBySlugInteractor>(),
            schedulersProvider = get<Schedulers>()
        )
    }
}
