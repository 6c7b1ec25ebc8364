/*
 * Category view data; toString returns only the name, not all fields.
 */
package com.ralletia.web.features.posts.presentation.model

data class CategoryVM(
    val id: Int,
    val name: String,
    val count: Int
) {
    override fun toString(): String {
        return name
    }
}
