/*
 * Carries one post's full content, date, link, image, videos and category ids.
 */
package com.ralletia.web.features.posts.domain.model

import java.util.Date

data class PostDetailEntity(
    val id: String,
    val title: String,
    val content: String,
    val categories: List<Int>,
    var category: String = "",
    val date: Date,
    val link: String,
    val image: String,
    val videos: List<String>,
    val author: String = ""
)
