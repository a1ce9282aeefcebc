/*
 * When invoked, converts a stored response into a ParticipantListRewardsResponse. The owner's
 * listRewardsHandler parses it inside use, which closes the response afterwards.
 */
package com.galdedor.api.services.async.campaign

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.participant.ParticipantListRewardsResponse

internal class ListRewardsResult(
    private val response: HttpResponse,
    private val owner: ParticipantServiceAsyncImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> ParticipantListRewardsResponse {

    override fun invoke(): ParticipantListRewardsResponse =
        response
            .use { owner.listRewardsHandler.handle(it) }
            .also {
                // Validation is opt-in through requestOptions, and a null flag fails with
                // NullPointerException.
                if (requestOptions.responseValidation!!) {
                    it.validate()
                }
            }
}
