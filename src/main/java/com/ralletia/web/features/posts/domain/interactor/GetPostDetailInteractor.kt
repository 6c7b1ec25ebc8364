/*
 * A use case that fetches the full detail of one post by id. It passes the id from its Params
 * straight to the repository and returns the resulting Single unchanged.
 */
package com.ralletia.web.features.posts.domain.interactor

import com.ralletia.web.core.interactor.Interactor
import com.ralletia.web.features.posts.domain.model.PostDetailEntity
import com.ralletia.web.features.posts.domain.repository.PostsRepository

import io.reactivex.Single

class GetPostDetailInteractor(
    private val postsRepository: PostsRepository
) : Interactor<GetPostDetailInteractor.Params, Single<PostDetailEntity>> {

    override fun execute(params: Params): Single<PostDetailEntity> {
        return postsRepository.getPostDetail(
            postId = params.postId
        )
    }

    class Params(val postId: String)
}
