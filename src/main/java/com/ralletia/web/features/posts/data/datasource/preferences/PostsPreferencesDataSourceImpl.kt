package com.ralletia.web.features.posts.data.datasource.preferences

import android.content.SharedPreferences
import com.ralletia.web.features.posts.domain.model.CategoryEntity
import io.reactivex.Single

/**
 * Each category's name is kept under its id, so posts can be named by category without a request.
 */
class PostsPreferencesDataSourceImpl(
    private val preferences: SharedPreferences
) : PostsPreferenceDataSource {

    companion object {
        const val KEY_CATEGORY = "category_"
    }

    override fun saveCategories(categories: List<CategoryEntity>): Single<List<CategoryEntity>> =
        Single.fromCallable {
            preferences.edit().apply {
                categories.forEach { putString(KEY_CATEGORY + it.id, it.name) }
            }.apply()
            categories
        }

    override fun getCategoryName(categoryId: Int): String =
        preferences.getString(KEY_CATEGORY + categoryId, "") ?: ""
}
