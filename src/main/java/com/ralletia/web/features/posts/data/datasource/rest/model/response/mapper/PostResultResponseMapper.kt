/*
 * Turns a REST post summary response into a domain result entity. It unwraps the title text and
 * defaults a missing extract or image to an empty string.
 */
package com.ralletia.web.features.posts.data.datasource.rest.model.response.mapper

import com.ralletia.web.core.mapper.Mapper
import com.ralletia.web.features.posts.data.datasource.rest.model.response.PostResultResponse
import com.ralletia.web.features.posts.domain.model.PostResultEntity

class PostResultResponseMapper : Mapper<PostResultResponse, PostResultEntity> {

    override fun map(origin: PostResultResponse): PostResultEntity {
        return PostResultEntity(
            id = origin.id,
            title = origin.title.text,
            extract = origin.extract?.text ?: "",
            categories = origin.categories,
            date = origin.date,
            image = origin.imageUrl ?: "",
            thumbnail = origin.imageUrl ?: ""
        )
    }
}
