/*
 * When invoked, turns a raw single-campaign response into a Campaign by parsing it with
 * retrieveHandler inside use, so the response is closed. It then validates the Campaign if
 * requestOptions.responseValidation is true.
 */
package com.galdedor.api.services.async

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.Campaign

internal class RetrieveResult(
    private val response: HttpResponse,
    private val impl: CampaignServiceAsyncImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> Campaign {

    override fun invoke(): Campaign {
        val parsedResponse = response.use { impl.retrieveHandler.handle(it) }

        // responseValidation must be set. Because of !!, a null value throws NullPointerException
        // instead of skipping validation.
        if (requestOptions.responseValidation!!) {
            parsedResponse.validate()
        }

        return parsedResponse
    }
}
