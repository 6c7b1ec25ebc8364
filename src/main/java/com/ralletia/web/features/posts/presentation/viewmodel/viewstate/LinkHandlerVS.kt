/*
 * Three view states for handling a link; only Success carries a post.
 */
package com.ralletia.web.features.posts.presentation.viewmodel.viewstate

import com.ralletia.web.features.posts.presentation.model.PostResultVM

sealed class LinkHandlerVS {
    object Loading : LinkHandlerVS()
    class Success(
        val post: PostResultVM
    ) : LinkHandlerVS()
    /**
     * Error holds no message.
     */
    object Error : LinkHandlerVS()
}
