/*
 * Holds one category's numeric id, its name and a count.
 */
package com.ralletia.web.features.posts.domain.model

data class CategoryEntity(
    val id: Int,
    val name: String,
    val count: Int
)
