/*
 * A use case that loads the category list from the repository and takes no parameters
 * (Interactor.None). On the way, the repository also hands the list to its preference source.
 */
package com.ralletia.web.features.posts.domain.interactor

import com.ralletia.web.core.interactor.Interactor
import com.ralletia.web.features.posts.domain.model.CategoryEntity
import com.ralletia.web.features.posts.domain.repository.PostsRepository

import io.reactivex.Single

class GetCategoriesInteractor(
    private val postsRepository: PostsRepository
) : Interactor<Interactor.None, Single<List<CategoryEntity>>> {

    override fun execute(params: Interactor.None): Single<List<CategoryEntity>> {
        return postsRepository.getCategories()
    }
}
