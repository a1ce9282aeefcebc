/*
 * Each time it is invoked, serializes a map of JSON values with the client's configured JSON
 * mapper and sets the result as the body of the held request builder.
 */
package com.galdedor.api.services.blocking.campaign

import com.galdedor.api.core.JsonValue
import com.galdedor.api.core.http.HttpRequest
import com.galdedor.api.core.http.json

internal class JsonBodyWriter(
    private val builder: HttpRequest.Builder,
    private val impl: ParticipantServiceImpl.WithRawResponseImpl,
) : (Map<String, JsonValue>) -> Unit {
    override fun invoke(body: Map<String, JsonValue>) {
        builder.body(
            json(impl.clientOptions.jsonMapper(), body)
        )
    }
}
