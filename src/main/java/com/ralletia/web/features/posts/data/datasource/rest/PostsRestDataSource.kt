/*
 * Remote side of the posts data, each result a Single: a page of posts by search text and
 * category, one post found by slug, a post's details, and the category list.
 */
package com.ralletia.web.features.posts.data.datasource.rest

import com.ralletia.web.features.posts.domain.model.CategoryEntity
import com.ralletia.web.features.posts.domain.model.PostDetailEntity
import com.ralletia.web.features.posts.domain.model.PostResultEntity
import io.reactivex.Single

interface PostsRestDataSource {
    /**
     * limit is the page size and skip is the number of posts that come before the page.
     */
    fun listPosts(search: String, categoryId: String, limit: Int, skip: Int): Single<List<PostResultEntity>>
    fun getPostBySlug(slug: String): Single<PostResultEntity>
    fun getPostDetail(postId: String): Single<PostDetailEntity>
    fun getCategories(): Single<List<CategoryEntity>>
}
