/*
 * Retrofit declarations of the site's endpoints. Each returns the raw Response inside a Single, so
 * the caller can turn status codes into Failures itself.
 */
package com.ralletia.web.features.posts.data.datasource.rest.api

import com.ralletia.web.features.posts.data.datasource.rest.model.response.CategoryResponse
import com.ralletia.web.features.posts.data.datasource.rest.model.response.PostDetailResponse
import com.ralletia.web.features.posts.data.datasource.rest.model.response.PostResultResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The WordPress REST API of the news site. Paths are relative to the wp/v2 base URL.
 */
interface PostService {

    /**
     * per_page and offset page through the posts. For example, limit 10 with skip 20 asks for the
     * third page of ten.
     */
    @GET("posts")
    fun listPosts(
        @Query("search") search: String,
        @Query("categories") categories: String,
        @Query("per_page") limit: Int,
        @Query("offset") skip: Int
    ): Single<Response<List<PostResultResponse>>>

    /**
     * A slug query still answers with a list, and the caller takes its first post.
     */
    @GET("posts")
    fun getPostsBySlug(@Query("slug") slug: String): Single<Response<List<PostResultResponse>>>

    /**
     * The post id is put into the path rather than into a query parameter.
     */
    @GET("posts/{id}")
    fun getPostDetail(@Path("id") postId: String): Single<Response<PostDetailResponse>>

    @GET("categories")
    fun getCategories(): Single<Response<List<CategoryResponse>>>
}
