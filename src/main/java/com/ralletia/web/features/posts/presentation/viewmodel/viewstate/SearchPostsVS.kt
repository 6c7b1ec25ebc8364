/*
 * Search view states, where NoResults is an object of its own, apart from Success and Error.
 */
package com.ralletia.web.features.posts.presentation.viewmodel.viewstate

import com.ralletia.web.features.posts.presentation.model.PostResultVM

sealed class SearchPostsVS {
    object Loading : SearchPostsVS()
    class Success(val results: List<PostResultVM>) : SearchPostsVS()
    object NoResults : SearchPostsVS()
    class Error(
        val msg: Int
    ) : SearchPostsVS()
}
