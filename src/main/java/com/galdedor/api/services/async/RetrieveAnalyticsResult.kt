/*
 * Lazily parses a raw analytics response into a CampaignRetrieveAnalyticsResponse through
 * retrieveAnalyticsHandler, releasing the response via use. It runs validate on the result when
 * requestOptions.responseValidation is true.
 */
package com.galdedor.api.services.async

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.CampaignRetrieveAnalyticsResponse

internal class RetrieveAnalyticsResult(
    private val response: HttpResponse,
    private val impl: CampaignServiceAsyncImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> CampaignRetrieveAnalyticsResponse {

    override fun invoke(): CampaignRetrieveAnalyticsResponse {
        // handle reads the body inside use, which closes the response when the block exits,
        // whether normally or by exception.
        val parsedResponse = response.use { impl.retrieveAnalyticsHandler.handle(it) }

        if (requestOptions.responseValidation!!) {
            parsedResponse.validate()
        }

        return parsedResponse
    }
}
