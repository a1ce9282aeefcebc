/*
 * Produces a ReferralList from a raw response when called. listReferralsHandler parses it inside
 * use, then the optional validation step runs before the value is returned.
 */
package com.galdedor.api.services.async

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.ReferralList

internal class ListReferralsResult(
    private val response: HttpResponse,
    private val impl: CampaignServiceAsyncImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> ReferralList {

    override fun invoke(): ReferralList {
        val parsedResponse = response.use { impl.listReferralsHandler.handle(it) }

        // Because of !!, a null responseValidation throws NullPointerException here. A true value
        // calls validate on the parsed list.
        if (requestOptions.responseValidation!!) {
            parsedResponse.validate()
        }

        return parsedResponse
    }
}
