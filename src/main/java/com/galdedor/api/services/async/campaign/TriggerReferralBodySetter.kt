/*
 * Function object that takes a map of JSON values and sets it as the body of a held request
 * builder, encoded with the JSON mapper from the owning WithRawResponseImpl's client options.
 */
package com.galdedor.api.services.async.campaign

import com.galdedor.api.core.JsonValue
import com.galdedor.api.core.http.HttpRequest
import com.galdedor.api.core.http.json

internal class TriggerReferralBodySetter(
        private val builder: HttpRequest.Builder,
        private val withRawResponse: ParticipantServiceAsyncImpl.WithRawResponseImpl,
    ) : (Map<String, JsonValue>) -> Unit {

        override fun invoke(it: Map<String, JsonValue>) {
            // The mapper is read from the client options at each call rather than stored at
            // construction.
            builder.body(
                json(
                    withRawResponse.clientOptions.jsonMapper(),
                    it,
                )
            )
        }
    }
