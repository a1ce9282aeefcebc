/*
 * Holds a raw campaign-list response and, when invoked, parses it with listHandler into a
 * CampaignListResponse. It closes the response, then validates the result if the request options
 * enable validation.
 */
package com.galdedor.api.services.async

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.CampaignListResponse

internal class ListResult(
    private val response: HttpResponse,
    private val impl: CampaignServiceAsyncImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> CampaignListResponse {

    override fun invoke(): CampaignListResponse {
        val parsedResponse = response.use { impl.listHandler.handle(it) }

        // When the flag is false this step is skipped, and the parsed value is returned without
        // any checks.
        if (requestOptions.responseValidation!!) {
            parsedResponse.validate()
        }

        return parsedResponse
    }
}
