/*
 * Turns a PostDetailEntity into a PostDetailVM by copying its fields across, except that the
 * entity's list of video URLs becomes a single id: the v query value of the first URL, or null.
 */
package com.ralletia.web.features.posts.presentation.model.mapper

import android.net.Uri
import com.ralletia.web.core.mapper.Mapper
import com.ralletia.web.features.posts.domain.model.PostDetailEntity
import com.ralletia.web.features.posts.presentation.model.PostDetailVM

class PostDetailVMMapper : Mapper<PostDetailEntity, PostDetailVM> {

    override fun map(origin: PostDetailEntity): PostDetailVM {
        return PostDetailVM(
            id = origin.id,
            title = origin.title,
            content = origin.content,
            category = "",
            date = origin.date,
            link = origin.link,
            image = origin.image,
            videoId = getVideoIdFromUrl(origin.videos.firstOrNull()),
            author = origin.author
        )
    }

    /**
     * Null or empty input yields null; otherwise a URL ending in watch?v=abc gives abc, and a URL
     * with no v parameter gives null.
     */
    private fun getVideoIdFromUrl(url: String?): String? {
        if ( url.isNullOrEmpty() ) {
            return null
        }
        return Uri.parse(url).getQueryParameter("v")
    }
}
