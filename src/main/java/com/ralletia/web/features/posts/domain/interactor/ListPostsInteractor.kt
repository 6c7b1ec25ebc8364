/*
 * A use case that pages through the posts of one category with no search text. It then labels each
 * result with a category name looked up from the repository.
 */
package com.ralletia.web.features.posts.domain.interactor

import com.ralletia.web.core.interactor.Interactor
import com.ralletia.web.features.posts.domain.model.PostResultEntity
import com.ralletia.web.features.posts.domain.repository.PostsRepository

import io.reactivex.Single

class ListPostsInteractor(
    private val postsRepository: PostsRepository
) : Interactor<ListPostsInteractor.Params, Single<List<PostResultEntity>>> {

    override fun execute(params: Params): Single<List<PostResultEntity>> {

        return postsRepository.listPosts(
            search = "",
            categoryId = params.category,
            limit = params.limit,
            skip = params.skip
        ).map {
            // Entities are changed in place with apply. A post with categories [7, 3] is labelled
            // with the name for 7, and a post with none looks up -1. The lookup runs once per
            // post, synchronously.
            it.map { postResultEntity ->
                postResultEntity.apply {
                    val categoryId = postResultEntity.categories.firstOrNull() ?: -1
                    category = postsRepository.getCategoryName(categoryId)
                }
            }
        }
    }

    class Params(val category: String, val limit: Int, val skip: Int)
}
