/*
 * Pins how parseResult maps a Retrofit response. Codes 200 and 201 give the body, and 204 with no
 * body fails with NoContentError. Codes 400, 404, 500 and 503 fail with ServerError, and 408 fails
 * with NetworkError.
 */
package com.ralletia.web.core.rest

import com.ralletia.web.core.exception.Failure
import io.reactivex.Single
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response

class BaseRestDataSourceTest {

    private val source = object : BaseRestDataSource() {}

    /**
     * Takes the one error the Single emits and returns its class, to compare with the Failure
     * types.
     */
    private fun failureOf(response: Response<String>): Class<*> =
        source.parseResult(Single.just(response)).test().errors().single().javaClass

    @Test
    fun statusCodesMapToTheBodyOrAFailure() {
        assertEquals("posts", source.parseResult(Single.just(Response.success("posts"))).blockingGet())
        assertEquals("post", source.parseResult(Single.just(Response.success(201, "post"))).blockingGet())
        // NoContentError is an object, so its javaClass is the class to expect.
        assertEquals(Failure.NoContentError.javaClass, failureOf(Response.success<String>(204, null)))
        for (code in listOf(400, 404, 500, 503)) {
            assertEquals(Failure.ServerError::class.java, failureOf(Response.error(code, ResponseBody.create(null, ""))))
        }
        assertEquals(Failure.NetworkError::class.java, failureOf(Response.error(408, ResponseBody.create(null, ""))))
    }
}
