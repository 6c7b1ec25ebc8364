/*
 * Local category store: saving returns the saved list, and a name is looked up by category id.
 */
package com.ralletia.web.features.posts.data.datasource.preferences

import com.ralletia.web.features.posts.domain.model.CategoryEntity
import io.reactivex.Single

interface PostsPreferenceDataSource {
    fun saveCategories(categories: List<CategoryEntity>): Single<List<CategoryEntity>>
    fun getCategoryName(categoryId: Int): String
}
