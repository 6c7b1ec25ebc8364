package com.ralletia.web.core.interactor

interface Interactor<in Params, out Result> {

    fun execute(params: Params): Result

    /**
     * The params of an interactor that takes no input.
     */
    object None
}
