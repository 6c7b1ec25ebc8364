package com.ralletia.web.core.exception

import com.ralletia.web.R

/**
 * The errors that the data sources raise for the view models to tell apart.
 */
sealed class Failure : Throwable() {
    object NoContentError : Failure()
    class ServerError : Failure()
    class NetworkError(val msg: Int = R.string.error_network) : Failure()
}
