/*
 * When invoked, lazily turns a raw HTTP response into a
 * CampaignCreateMobileParticipantTokenResponse. The handler held on the raw-response impl parses
 * the response, the response is closed, and the result is then validated if the request options
 * ask for it.
 */
package com.galdedor.api.services.async

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.CampaignCreateMobileParticipantTokenResponse

internal class CreateMobileParticipantTokenResult(
    private val response: HttpResponse,
    private val impl: CampaignServiceAsyncImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> CampaignCreateMobileParticipantTokenResponse {

    override fun invoke(): CampaignCreateMobileParticipantTokenResponse {
        val parsedResponse =
            response.use { impl.createMobileParticipantTokenHandler.handle(it) }

        // The !! means responseValidation must be set before invoke. A null value throws
        // NullPointerException after the response has already been closed.
        if (requestOptions.responseValidation!!) {
            parsedResponse.validate()
        }

        return parsedResponse
    }
}
