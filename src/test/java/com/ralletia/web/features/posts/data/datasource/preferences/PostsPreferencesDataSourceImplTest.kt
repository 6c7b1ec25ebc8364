/*
 * Saves one category into the app's preferences and reads it back. saveCategories returns the list
 * it was given, the saved id gives its name, and an id never saved gives an empty string.
 */
package com.ralletia.web.features.posts.data.datasource.preferences

import com.ralletia.web.AppTest
import com.ralletia.web.features.posts.domain.model.CategoryEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class PostsPreferencesDataSourceImplTest : AppTest() {

    @Test
    fun savedCategoriesNameTheirIdsAndOtherIdsHaveNoName() {
        val source = PostsPreferencesDataSourceImpl(RuntimeEnvironment.getApplication().getSharedPreferences("RALLETIA", 0))
        val categories = listOf(CategoryEntity(2, "Rally news", 4))

        assertEquals(categories, source.saveCategories(categories).blockingGet())
        assertEquals("Rally news", source.getCategoryName(2))
        assertEquals("", source.getCategoryName(-1))
    }
}
