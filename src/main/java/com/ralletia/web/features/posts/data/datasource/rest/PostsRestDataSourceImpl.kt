/*
 * Adapts the posts REST service to domain entities. Each method calls the matching PostService
 * endpoint, passes the result through the inherited parseResult, and converts the parsed response
 * with a mapper created anew inside each map step.
 */
package com.ralletia.web.features.posts.data.datasource.rest

import com.ralletia.web.core.exception.Failure
import com.ralletia.web.core.rest.BaseRestDataSource
import com.ralletia.web.features.posts.data.datasource.rest.api.PostService
import com.ralletia.web.features.posts.data.datasource.rest.model.response.mapper.CategoryResponseMapper
import com.ralletia.web.features.posts.data.datasource.rest.model.response.mapper.PostDetailResponseMapper
import com.ralletia.web.features.posts.data.datasource.rest.model.response.mapper.PostResultResponseMapper
import com.ralletia.web.features.posts.domain.model.CategoryEntity
import com.ralletia.web.features.posts.domain.model.PostDetailEntity
import com.ralletia.web.features.posts.domain.model.PostResultEntity

import io.reactivex.Single

class PostsRestDataSourceImpl(
    private val postsService: PostService
) : BaseRestDataSource(), PostsRestDataSource {

    /**
     * An empty categoryId is sent to the service as a single space instead of an empty string,
     * while search, limit and skip pass through unchanged.
     */
    override fun listPosts(
        search: String,
        categoryId: String,
        limit: Int,
        skip: Int
    ): Single<List<PostResultEntity>> =
        parseResult(
            postsService.listPosts(search, if (categoryId.isEmpty()) " " else categoryId, limit, skip)
        ).map { PostResultResponseMapper().map(it) }

    override fun getPostBySlug(slug: String): Single<PostResultEntity> =
        parseResult(postsService.getPostsBySlug(slug))
            .flatMap { posts ->
                if (posts.isEmpty()) {
                    // A slug that matches no post becomes a NoContentError instead of an empty
                    // success.
                    Single.error(Failure.NoContentError)
                } else {
                    // The whole list is mapped, but only the first entity is emitted, so with two
                    // matching posts the second is dropped.
                    Single.just(PostResultResponseMapper().map(posts).first())
                }
            }

    override fun getPostDetail(postId: String): Single<PostDetailEntity> =
        parseResult(postsService.getPostDetail(postId)).map { PostDetailResponseMapper().map(it) }

    override fun getCategories(): Single<List<CategoryEntity>> =
        parseResult(postsService.getCategories()).map { CategoryResponseMapper().map(it) }
}
