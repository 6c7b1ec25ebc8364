/*
 * Converts a PostResultEntity into a PostResultVM field for field, with no transformation, so each
 * of the seven view properties equals its source entity value.
 */
package com.ralletia.web.features.posts.presentation.model.mapper

import com.ralletia.web.core.mapper.Mapper
import com.ralletia.web.features.posts.domain.model.PostResultEntity
import com.ralletia.web.features.posts.presentation.model.PostResultVM

class PostResultVMMapper : Mapper<PostResultEntity, PostResultVM> {

    /**
     * The mapper holds no state, so one instance can map every entity of a list.
     */
    override fun map(origin: PostResultEntity): PostResultVM {
        return PostResultVM(
            id = origin.id,
            title = origin.title,
            extract = origin.extract,
            category = origin.category,
            date = origin.date,
            image = origin.image,
            thumbnail = origin.thumbnail
        )
    }
}
