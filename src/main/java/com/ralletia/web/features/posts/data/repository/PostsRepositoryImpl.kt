/*
 * Implements the posts repository by forwarding post queries to the REST source and using the
 * preference source for categories. Fetched categories go to the preference source before they
 * reach the caller. Category names are read back from that same source by id, synchronously,
 * without any Single.
 */
package com.ralletia.web.features.posts.data.repository

import com.ralletia.web.features.posts.data.datasource.preferences.PostsPreferenceDataSource
import com.ralletia.web.features.posts.data.datasource.rest.PostsRestDataSource
import com.ralletia.web.features.posts.domain.model.CategoryEntity
import com.ralletia.web.features.posts.domain.model.PostDetailEntity
import com.ralletia.web.features.posts.domain.model.PostResultEntity
import com.ralletia.web.features.posts.domain.repository.PostsRepository

import io.reactivex.Single

class PostsRepositoryImpl(
    private val postsRestDataSource: PostsRestDataSource,
    private val postsPreferenceDataSource: PostsPreferenceDataSource
) : PostsRepository {

    override fun listPosts(search: String, categoryId: String, limit: Int, skip: Int): Single<List<PostResultEntity>> =
        postsRestDataSource.listPosts(search, categoryId, limit, skip)

    override fun getPostDetail(postId: String): Single<PostDetailEntity> =
        postsRestDataSource.getPostDetail(postId)

    override fun getPostBySlug(slug: String): Single<PostResultEntity> =
        postsRestDataSource.getPostBySlug(slug)

    override fun getCategories(): Single<List<CategoryEntity>> =
        postsRestDataSource.getCategories()
            .flatMap { categories -> postsPreferenceDataSource.saveCategories(categories) }

    override fun getCategoryName(categoryId: Int): String =
        postsPreferenceDataSource.getCategoryName(categoryId)
}
