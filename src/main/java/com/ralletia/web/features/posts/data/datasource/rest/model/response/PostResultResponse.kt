/*
 * Moshi-decoded shape of one post in a list result. Unlike the detail response, it has an excerpt
 * rather than content, and it has no link.
 */
package com.ralletia.web.features.posts.data.datasource.rest.model.response

import com.squareup.moshi.Json

import java.util.Date

class PostResultResponse(
        @Json(name = "id") val id: String,
        @Json(name = "title") val title: Title,
        @Json(name = "excerpt") val extract: Extract?,
        @Json(name = "date") val date: Date,
        @Json(name = "categories") val categories: List<Int>,
        @Json(name = "featured_media_src_url") val imageUrl: String?
) {

    class Title(@Json(name = "rendered") val text: String)
    class Extract(@Json(name = "rendered") val text: String)
}
