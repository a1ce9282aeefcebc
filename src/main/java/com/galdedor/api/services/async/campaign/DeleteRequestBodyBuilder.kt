/*
 * Serializes a map of JSON values with the client's configured JsonMapper and sets the result as
 * the body of the captured request builder.
 */
package com.galdedor.api.services.async.campaign

import com.galdedor.api.core.JsonValue
import com.galdedor.api.core.http.HttpRequest
import com.galdedor.api.core.http.json

internal class DeleteRequestBodyBuilder(
    private val requestBuilder: HttpRequest.Builder,
    private val owner: ParticipantServiceAsyncImpl.WithRawResponseImpl,
) : (Map<String, JsonValue>) -> Unit {

    override fun invoke(payload: Map<String, JsonValue>) {
        // This changes the shared builder, so it affects only requests built after it runs.
        requestBuilder.body(
            json(owner.clientOptions.jsonMapper(), payload)
        )
    }
}
