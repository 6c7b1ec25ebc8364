/*
 * Turns a REST post detail response into a domain detail entity. It unwraps the title and content
 * text and replaces missing optional fields with empty values, so the entity holds no nulls for
 * them.
 */
package com.ralletia.web.features.posts.data.datasource.rest.model.response.mapper

import com.ralletia.web.core.mapper.Mapper
import com.ralletia.web.features.posts.data.datasource.rest.model.response.PostDetailResponse
import com.ralletia.web.features.posts.domain.model.PostDetailEntity

class PostDetailResponseMapper : Mapper<PostDetailResponse, PostDetailEntity> {

    override fun map(origin: PostDetailResponse): PostDetailEntity {
        return PostDetailEntity(
            id = origin.id,
            title = origin.title.text,
            content = origin.content.text,
            categories = origin.categories,
            date = origin.date,
            link = origin.link,
            image = origin.imageUrl ?: "",
            videos = if (origin.video.isNullOrEmpty()) emptyList() else listOf(origin.video!!),
            author = origin.author ?: ""
        )
    }
}
