/*
 * Immutable view data for a post summary, carrying an extract and thumbnail rather than full
 * content.
 */
package com.ralletia.web.features.posts.presentation.model

import java.util.Date

data class PostResultVM(
    val id: String,
    val title: String,
    val extract: String,
    val category: String,
    val date: Date,
    val image: String,
    val thumbnail: String
)
