/*
 * Wraps a raw response as a zero-argument function that produces a ParticipantList. Invoking it
 * parses with listParticipantsHandler, closes the response, and applies validation when enabled.
 */
package com.galdedor.api.services.async

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.ParticipantList

internal class ListParticipantsResult(
    private val response: HttpResponse,
    private val impl: CampaignServiceAsyncImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> ParticipantList {

    override fun invoke(): ParticipantList {
        val parsedResponse = response.use { impl.listParticipantsHandler.handle(it) }

        // responseValidation must be non-null here. A false value skips validation and returns the
        // parsed list unchanged.
        if (requestOptions.responseValidation!!) {
            parsedResponse.validate()
        }

        return parsedResponse
    }
}
