/*
 * Immutable view data for one post's details; videoId is its only nullable field.
 */
package com.ralletia.web.features.posts.presentation.model

import java.util.Date

data class PostDetailVM(
    val id: String,
    val title: String,
    val content: String,
    val category: String,
    val date: Date,
    val link: String,
    val image: String,
    val videoId: String?,
    val author: String
)
