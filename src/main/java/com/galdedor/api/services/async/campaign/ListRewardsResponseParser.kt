/*
 * Stateless singleton function that unwraps an HttpResponseFor<ParticipantListRewardsResponse>
 * into its model by calling the response's parse method.
 */
package com.galdedor.api.services.async.campaign

import com.galdedor.api.core.http.HttpResponseFor
import com.galdedor.api.models.campaign.participant.ParticipantListRewardsResponse

internal object ListRewardsResponseParser :
    (HttpResponseFor<ParticipantListRewardsResponse>) -> ParticipantListRewardsResponse {

    /**
     * Adds no checks beyond the parse call.
     */
    override fun invoke(
        it: HttpResponseFor<ParticipantListRewardsResponse>
    ): ParticipantListRewardsResponse = it.parse()
}
