/*
 * Domain access to posts and categories: the remote calls, plus the locally kept category names.
 * getCategoryName answers at once, not as a Single.
 */
package com.ralletia.web.features.posts.domain.repository

import com.ralletia.web.features.posts.domain.model.CategoryEntity
import com.ralletia.web.features.posts.domain.model.PostDetailEntity
import com.ralletia.web.features.posts.domain.model.PostResultEntity
import io.reactivex.Single

interface PostsRepository {
    fun listPosts(search: String, categoryId: String, limit: Int, skip: Int): Single<List<PostResultEntity>>
    fun getPostDetail(postId: String): Single<PostDetailEntity>
    fun getPostBySlug(slug: String): Single<PostResultEntity>
    fun getCategories(): Single<List<CategoryEntity>>
    fun getCategoryName(categoryId: Int): String
}
