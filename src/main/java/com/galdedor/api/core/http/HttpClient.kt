/*
 * Turns library HttpRequest values into java.net.http requests that carry the API key as a bearer
 * token, and sends them blocking or async. Each reply is wrapped so its body stream can be read
 * and then closed.
 */
package com.galdedor.api.core.http

import java.io.InputStream
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpRequest.BodyPublishers
import java.net.http.HttpResponse.BodyHandlers
import java.util.concurrent.CompletableFuture

/** Sends requests to the base URL with the API key, over java.net.http. */
class HttpClient(baseUrl: String, private val apiKey: String) {

    private val baseUrl = baseUrl.trimEnd('/')
    private val client =
        java.net.http.HttpClient.newBuilder()
            .version(java.net.http.HttpClient.Version.HTTP_1_1)
            .build()

    fun execute(request: HttpRequest): HttpResponse =
        Response(client.send(toJava(request), BodyHandlers.ofInputStream()))

    fun executeAsync(request: HttpRequest): CompletableFuture<HttpResponse> =
        client.sendAsync(toJava(request), BodyHandlers.ofInputStream()).thenApply { Response(it) }

    private fun toJava(request: HttpRequest): java.net.http.HttpRequest {
        // Each segment is form-encoded and its "+" becomes "%20", so "a b/c" gives "/a%20b%2Fc"
        // and a slash never splits a segment. A request with no segments uses the bare base URL.
        val path =
            request.pathSegments.joinToString("") {
                "/" + URLEncoder.encode(it, Charsets.UTF_8).replace("+", "%20")
            }
        val builder =
            java.net.http.HttpRequest.newBuilder(URI.create(baseUrl + path))
                .header("Authorization", "Bearer $apiKey")
        val body = request.body
        if (body != null) {
            builder.header("Content-Type", body.contentType)
        }
        return builder
            .method(
                request.method.name,
                body?.let { BodyPublishers.ofByteArray(it.bytes) } ?: BodyPublishers.noBody(),
            )
            .build()
    }

    private class Response(private val response: java.net.http.HttpResponse<InputStream>) :
        HttpResponse {
        override fun statusCode(): Int = response.statusCode()

        override fun headers(): Map<String, List<String>> = response.headers().map()

        override fun body(): InputStream = response.body()

        /**
         * Closes the body stream, so callers close the response to release what it holds.
         */
        override fun close() = response.body().close()
    }
}
