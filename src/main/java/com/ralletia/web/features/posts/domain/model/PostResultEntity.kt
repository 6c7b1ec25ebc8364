/*
 * Carries a shorter post summary, with an extract and thumbnail instead of full content.
 */
package com.ralletia.web.features.posts.domain.model

import java.util.Date

data class PostResultEntity(
    val id: String,
    val title: String,
    val extract: String,
    val categories: List<Int>,
    var category: String = "",
    val date: Date,
    val image: String,
    val thumbnail: String
)
