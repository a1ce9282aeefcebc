/*
 * Deferred producer of a Participant: when invoked, it runs the owning WithRawResponseImpl's
 * update handler on a held response, closes that response, then validates the result if the
 * request options ask for it.
 */
package com.galdedor.api.services.async.campaign

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.participant.Participant

internal class UpdateParticipantResult(
        private val response: HttpResponse,
        private val withRawResponse: ParticipantServiceAsyncImpl.WithRawResponseImpl,
        private val requestOptions: RequestOptions,
    ) : () -> Participant {

        override fun invoke(): Participant {
            // The use block closes the response once the handler returns or throws.
            return response.use {
                    withRawResponse.updateHandler.handle(it)
                }
                .also {
                    // responseValidation must be non-null here, or the !! throws a
                    // NullPointerException.
                    if (requestOptions.responseValidation!!) {
                        it.validate()
                    }
                }
        }
    }
