/*
 * A use case that fetches one post summary by its slug. It wraps the slug in a Params object so
 * the call fits the generic Interactor contract and returns the repository's Single unchanged.
 */
package com.ralletia.web.features.posts.domain.interactor

import com.ralletia.web.core.interactor.Interactor
import com.ralletia.web.features.posts.domain.model.PostResultEntity
import com.ralletia.web.features.posts.domain.repository.PostsRepository

import io.reactivex.Single

class GetPostBySlugInteractor(
    private val postsRepository: PostsRepository
) : Interactor<GetPostBySlugInteractor.Params, Single<PostResultEntity>> {

    override fun execute(params: Params): Single<PostResultEntity> {
        return postsRepository.getPostBySlug(
            slug = params.slug
        )
    }

    class Params(val slug: String)
}
