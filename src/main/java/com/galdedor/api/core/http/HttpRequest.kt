/*
 * An immutable request, built through Builder. HttpClient joins its path segments under the base
 * URL and sends the optional body.
 */
package com.galdedor.api.core.http

import com.galdedor.api.core.Utils

/** A request relative to the client's base URL: its method, path segments and optional body. */
class HttpRequest
private constructor(
    val method: HttpMethod,
    val pathSegments: List<String>,
    val body: HttpRequestBody?,
) {

    companion object {
        fun builder(): Builder = Builder()
    }

    class Builder internal constructor() {
        private var method: HttpMethod? = null
        private val pathSegments = mutableListOf<String>()
        private var body: HttpRequestBody? = null

        fun method(method: HttpMethod) = apply { this.method = method }

        /**
         * Appends in call order, so repeated calls build up the path segment by segment.
         */
        fun addPathSegments(vararg pathSegments: String) = apply {
            this.pathSegments.addAll(pathSegments)
        }

        fun body(body: HttpRequestBody) = apply { this.body = body }

        /**
         * Copies the segments, so later builder calls leave this request unchanged. A missing
         * method throws IllegalStateException; a missing body is allowed.
         */
        fun build(): HttpRequest =
            HttpRequest(Utils.checkRequired("method", method), pathSegments.toList(), body)
    }
}
