/*
 * Moshi-decoded shape of one post's detail. Title and content arrive as objects whose text sits
 * under a rendered key, which is why they use nested wrappers.
 */
package com.ralletia.web.features.posts.data.datasource.rest.model.response

import com.squareup.moshi.Json

import java.util.Date

data class PostDetailResponse(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: Title,
    @Json(name = "content") val content: Content,
    @Json(name = "date") val date: Date,
    @Json(name = "link") val link: String,
    @Json(name = "categories") val categories: List<Int>,
    @Json(name = "featured_media_src_url") val imageUrl: String?,
    @Json(name = "video") val video: String?,
    @Json(name = "author_name") val author: String?
) {

    class Title(@Json(name = "rendered") val text: String)
    class Content(@Json(name = "rendered") val text: String)
}
