/*
 * The HTTP verbs a request may use; HttpClient sends each one by its name.
 */
package com.galdedor.api.core.http

enum class HttpMethod {
    GET,
    POST,
    PUT,
    DELETE,
}
