/*
 * A function object that, on invoke, parses a raw response into a ParticipantCommissionList
 * through the impl's listCommissionsHandler. When responseValidation is true, it validates the
 * list before returning it.
 */
package com.galdedor.api.services.async

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.ParticipantCommissionList

internal class ListCommissionsResult(
    private val response: HttpResponse,
    private val impl: CampaignServiceAsyncImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> ParticipantCommissionList {

    override fun invoke(): ParticipantCommissionList {
        // use closes the response even when handle throws, so a parse failure does not leave it
        // open.
        val parsedResponse = response.use { impl.listCommissionsHandler.handle(it) }

        if (requestOptions.responseValidation!!) {
            parsedResponse.validate()
        }

        return parsedResponse
    }
}
