/*
 * Converts a domain CategoryEntity into a CategoryVM through the shared Mapper contract, copying
 * id, name and count unchanged.
 */
package com.ralletia.web.features.posts.presentation.model.mapper

import com.ralletia.web.core.mapper.Mapper
import com.ralletia.web.features.posts.domain.model.CategoryEntity
import com.ralletia.web.features.posts.presentation.model.CategoryVM

class CategoryVMMapper: Mapper<CategoryEntity, CategoryVM> {
    override fun map(origin: CategoryEntity) : CategoryVM {
        return CategoryVM(id = origin.id, name = origin.name, count = origin.count)
    }
}
