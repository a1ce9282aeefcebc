/*
 * Wraps one raw response so that invoking it parses a ReferralList with listReferralsHandler,
 * closes the response, and validates the list when responseValidation is true.
 */
package com.galdedor.api.services.blocking.campaign

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.ReferralList

internal class ListReferralsCall(
    private val response: HttpResponse,
    private val impl: ParticipantServiceImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> ReferralList {
    override fun invoke(): ReferralList =
        response
            .use { impl.listReferralsHandler.handle(it) }
            .also {
                if (requestOptions.responseValidation!!) {
                    it.validate()
                }
            }
}
