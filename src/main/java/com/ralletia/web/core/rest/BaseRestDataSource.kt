package com.ralletia.web.core.rest

import com.ralletia.web.core.exception.Failure
import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.Response

/**
 * This class handle the required parsing for each Retrofit call.
 *
 * Passing Response<T> allows easy access of HTTP status code and body at the same time.
 */
abstract class BaseRestDataSource {

    /**
     * Maps the HTTP status code of the response to its body or to a {@link Failure}.
     */
    fun <T : Any> parseResult(observable: Single<Response<T>>): Single<T> {
        return observable
            .flatMap { response ->
                when (response.code()) {
                    // A 200 or 201 response must carry a body, since Single.just rejects null.
                    200 -> Single.just(response.body())
                    201 -> Single.just(response.body())
                    // A 204 is reported as an error, not as success.
                    204 -> Single.error(Failure.NoContentError)
                    400 -> Single.error(Failure.ServerError())
                    // Only 408 maps to NetworkError. Every other unlisted or error code becomes
                    // ServerError.
                    408 -> Single.error(Failure.NetworkError())
                    500 -> Single.error(Failure.ServerError())
                    else -> Single.error(Failure.ServerError())
                }
            }
    }

    fun <T : Any> parseResult(observable: Maybe<Response<T>>): Maybe<T> {
        return observable.flatMap { response ->
            when (response.code()) {
                // Unlike the Single variant, a missing body completes empty instead of failing.
                200 -> if (response.body() == null) Maybe.empty() else Maybe.just(response.body())
                201 -> if (response.body() == null) Maybe.empty() else Maybe.just(response.body())
                204 -> Maybe.error(Failure.NoContentError)
                400 -> Maybe.error(Failure.ServerError())
                408 -> Maybe.error(Failure.NetworkError())
                500 -> Maybe.error(Failure.ServerError())
                else -> Maybe.error(Failure.ServerError())
            }
        }
    }
}
