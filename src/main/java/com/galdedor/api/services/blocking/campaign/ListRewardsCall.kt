/*
 * Turns a held raw response into a ParticipantListRewardsResponse when invoked, using
 * listRewardsHandler inside use so the response is closed once parsing finishes or fails.
 */
package com.galdedor.api.services.blocking.campaign

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.participant.ParticipantListRewardsResponse

internal class ListRewardsCall(
    private val response: HttpResponse,
    private val impl: ParticipantServiceImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> ParticipantListRewardsResponse {
    override fun invoke(): ParticipantListRewardsResponse =
        response
            .use { impl.listRewardsHandler.handle(it) }
            .also {
                // The !! requires responseValidation on the request options; if it is null, invoke
                // throws NullPointerException after parsing.
                if (requestOptions.responseValidation!!) {
                    it.validate()
                }
            }
}
