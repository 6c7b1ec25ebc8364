/*
 * Moshi decodes one category from the JSON keys id, name and count into this class.
 */
package com.ralletia.web.features.posts.data.datasource.rest.model.response

import com.squareup.moshi.Json

data class CategoryResponse(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "count") val count: Int
)
