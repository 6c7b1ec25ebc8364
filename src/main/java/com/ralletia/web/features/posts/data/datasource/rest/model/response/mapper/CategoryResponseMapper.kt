/*
 * Turns REST category responses into domain entities and tidies each name. Mapping a whole list
 * first drops two fixed ids, then defers to the interface's own list mapping.
 */
package com.ralletia.web.features.posts.data.datasource.rest.model.response.mapper

import com.ralletia.web.core.mapper.Mapper
import com.ralletia.web.features.posts.data.datasource.rest.model.response.CategoryResponse
import com.ralletia.web.features.posts.domain.model.CategoryEntity

class CategoryResponseMapper : Mapper<CategoryResponse, CategoryEntity> {

    override fun map(origin: CategoryResponse): CategoryEntity {
        return CategoryEntity(
            id = origin.id,
            name = origin.name.toLowerCase().capitalize(),
            count = origin.count
        )
    }

    override fun map(origin: List<CategoryResponse>): List<CategoryEntity> {
        // Works on a copy, so the caller's list is left as it was.
        val filteredList = origin.toMutableList()
        // Categories 1 and 19 are left out of the result
        filteredList.removeAll { it.id == 1 || it.id == 19 }
        return super.map(filteredList)
    }
}
