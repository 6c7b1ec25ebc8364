/*
 * Tests PostsRestDataSourceImpl against a PostService built as a dynamic proxy. The proxy records
 * each call's arguments in requests and answers every call with a successful response holding
 * posts. The tests check the arguments passed on by listPosts and how getPostBySlug treats an
 * empty answer and a multi-post answer.
 */
package com.ralletia.web.features.posts.data.datasource.rest

import com.ralletia.web.core.exception.Failure
import com.ralletia.web.features.posts.data.datasource.rest.api.PostService
import com.ralletia.web.features.posts.data.datasource.rest.model.response.PostResultResponse
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response
import java.lang.reflect.Proxy
import java.util.Date

class PostsRestDataSourceImplTest {

    private val requests = mutableListOf<List<Any?>>()
    private var posts = emptyList<PostResultResponse>()

    /** The news site, answering every request with [posts]. */
    private val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PostService::class.java)) { _, _, args ->
        requests += args.toList()
        Single.just(Response.success(posts))
    } as PostService

    private val source = PostsRestDataSourceImpl(service)

    /**
     * Builds a post whose title text is its id, with no extract and no image.
     */
    private fun post(id: String) = PostResultResponse(id, PostResultResponse.Title(id), null, Date(), listOf(2), null)

    @Test
    fun emptyCategoryIsSentAsASpace() {
        source.listPosts("", "", 10, 0).blockingGet()
        source.listPosts("gravel", "3", 10, 20).blockingGet()

        // An empty category id is sent as one space, while other ids, the search text, limit and
        // skip pass through unchanged.
        assertEquals(listOf(listOf("", " ", 10, 0), listOf("gravel", "3", 10, 20)), requests)
    }

    @Test
    fun slugThatFindsNothingFailsAndOtherwiseGivesTheFirstPost() {
        // posts is still empty here, so the slug finds nothing.
        source.getPostBySlug("no-such-post").test().assertError(Failure.NoContentError)

        posts = listOf(post("1"), post("2"))
        assertEquals("1", source.getPostBySlug("twice").blockingGet().id)
    }
}
