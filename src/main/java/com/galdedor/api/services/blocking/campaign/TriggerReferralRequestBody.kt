package com.galdedor.api.services.blocking.campaign

import com.galdedor.api.core.JsonValue
import com.galdedor.api.core.http.HttpRequest
import com.galdedor.api.core.http.json

// Sets the given map as the JSON body of the request being built.
internal class TriggerReferralRequestBody(
    private val builder: HttpRequest.Builder,
    private val impl: ParticipantServiceImpl.WithRawResponseImpl,
) : (Map<String, JsonValue>) -> Unit {
    /**
     * The mapper is read from clientOptions on every call, not fixed at construction.
     */
    override fun invoke(it: Map<String, JsonValue>) {
        builder.body(json(impl.clientOptions.jsonMapper(), it))
    }
}
