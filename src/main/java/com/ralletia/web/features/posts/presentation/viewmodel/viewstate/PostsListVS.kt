/*
 * View states for a posts list; posts and categories come as separate success states, so each
 * emission carries only one of them.
 */
package com.ralletia.web.features.posts.presentation.viewmodel.viewstate

import com.ralletia.web.features.posts.presentation.model.CategoryVM
import com.ralletia.web.features.posts.presentation.model.PostResultVM

sealed class PostsListVS {
    object Loading : PostsListVS()
    class PostsSuccess(
        val posts: List<PostResultVM>
    ) : PostsListVS()
    class CategoriesSuccess(
        val categories: List<CategoryVM>
    ) : PostsListVS()
    class Error(
        val msg: Int
    ) : PostsListVS()
}
