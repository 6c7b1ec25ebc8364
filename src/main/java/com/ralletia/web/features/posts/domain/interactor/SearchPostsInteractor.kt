/*
 * A use case that pages through posts matching a search text across all categories, passing an
 * empty category id. It then labels each result with a category name from the repository.
 */
package com.ralletia.web.features.posts.domain.interactor

import com.ralletia.web.core.interactor.Interactor
import com.ralletia.web.features.posts.domain.model.PostResultEntity
import com.ralletia.web.features.posts.domain.repository.PostsRepository

import io.reactivex.Single

class SearchPostsInteractor(
    private val postsRepository: PostsRepository
) : Interactor<SearchPostsInteractor.Params, Single<List<PostResultEntity>>> {

    override fun execute(params: Params): Single<List<PostResultEntity>> {
        return postsRepository.listPosts(
            search = params.search,
            categoryId = "",
            limit = params.limit,
            skip = params.skip
        ).map {
            it.map { postResultEntity ->
                postResultEntity.apply {
                    // Only the first category id is used for the label; an empty categories list
                    // falls back to -1 before the lookup.
                    val categoryId = postResultEntity.categories.firstOrNull() ?: -1
                    category = postsRepository.getCategoryName(categoryId)
                }
            }
        }
    }

    class Params(val search: String, val limit: Int, val skip: Int)
}
