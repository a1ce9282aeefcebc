/*
 * Defers parsing of a leaderboard response until invoked. It then returns the ParticipantList
 * built by listLeaderboardHandler, validating it first if the request options ask for that.
 */
package com.galdedor.api.services.async

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.ParticipantList

internal class ListLeaderboardResult(
    private val response: HttpResponse,
    private val impl: CampaignServiceAsyncImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> ParticipantList {

    override fun invoke(): ParticipantList {
        val parsedResponse = response.use { impl.listLeaderboardHandler.handle(it) }

        // Validation runs only after the response is closed, so it works on the parsed object
        // alone.
        if (requestOptions.responseValidation!!) {
            parsedResponse.validate()
        }

        return parsedResponse
    }
}
