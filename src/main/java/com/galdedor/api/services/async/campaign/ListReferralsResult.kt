/*
 * Maps a stored HTTP response to a ReferralList through the owner's listReferralsHandler, then
 * validates the parsed list if the options ask for it.
 */
package com.galdedor.api.services.async.campaign

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.ReferralList

internal class ListReferralsResult(
    private val response: HttpResponse,
    private val owner: ParticipantServiceAsyncImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> ReferralList {

    override fun invoke(): ReferralList =
        response
            .use { owner.listReferralsHandler.handle(it) }
            .also {
                // Skipped when responseValidation is false, and the !! requires the flag to be
                // set.
                if (requestOptions.responseValidation!!) {
                    it.validate()
                }
            }
}
