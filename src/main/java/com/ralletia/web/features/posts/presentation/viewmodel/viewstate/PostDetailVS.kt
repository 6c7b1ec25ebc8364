/*
 * View states for a single post detail; being sealed, a when over them can cover all three.
 */
package com.ralletia.web.features.posts.presentation.viewmodel.viewstate

import com.ralletia.web.features.posts.presentation.model.PostDetailVM

sealed class PostDetailVS {
    object Loading : PostDetailVS()
    class Success(val post: PostDetailVM) : PostDetailVS()
    class Error(
        val msg: Int
    ) : PostDetailVS()
}
