/*
 * Converts a T into an R; the list overload runs each element through the single-item map and
 * keeps the input order.
 */
package com.ralletia.web.core.mapper

interface Mapper<T, R> {

    fun map(origin: T): R

    fun map(origin: List<T>): List<R> {
        return origin.map { map(it) }
    }
}
