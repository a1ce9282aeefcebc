package com.galdedor.api.core.http

/** A raw response that also parses, once, into its model. */
interface HttpResponseFor<T> : HttpResponse {
    fun parse(): T
}

internal fun <T> HttpResponse.parseable(parse: () -> T): HttpResponseFor<T> =
    object : HttpResponseFor<T>, HttpResponse by this {
        private val parsed: T by lazy(parse)

        override fun parse(): T = parsed
    }
