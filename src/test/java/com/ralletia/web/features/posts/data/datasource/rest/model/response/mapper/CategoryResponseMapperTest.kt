/*
 * Checks that the category mapper drops ids 1 and 19 and capitalises the rest: "TECH NEWS" becomes
 * "Tech news", with id and count unchanged.
 */
package com.ralletia.web.features.posts.data.datasource.rest.model.response.mapper

import com.ralletia.web.features.posts.data.datasource.rest.model.response.CategoryResponse
import com.ralletia.web.features.posts.domain.model.CategoryEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class CategoryResponseMapperTest {

    @Test
    fun categories1And19AreLeftOutAndNamesCapitalised() {
        val categories = listOf(CategoryResponse(1, "Uncategorized", 1), CategoryResponse(2, "TECH NEWS", 3), CategoryResponse(19, "Featured", 1))

        assertEquals(listOf(CategoryEntity(2, "Tech news", 3)), CategoryResponseMapper().map(categories))
    }
}
