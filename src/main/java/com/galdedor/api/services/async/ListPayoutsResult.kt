/*
 * Converts a raw response into a ParticipantPayoutList on demand using listPayoutsHandler. It
 * closes the response in every case and validates the result only when
 * requestOptions.responseValidation is true.
 */
package com.galdedor.api.services.async

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.ParticipantPayoutList

internal class ListPayoutsResult(
    private val response: HttpResponse,
    private val impl: CampaignServiceAsyncImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> ParticipantPayoutList {

    override fun invoke(): ParticipantPayoutList {
        // Parse errors from the handler propagate out of invoke after use has closed the response.
        val parsedResponse = response.use { impl.listPayoutsHandler.handle(it) }

        if (requestOptions.responseValidation!!) {
            parsedResponse.validate()
        }

        return parsedResponse
    }
}
