/*
 * Stateless singleton function that unwraps an HttpResponseFor<ParticipantTriggerReferralResponse>
 * into its model by calling the response's parse method.
 */
package com.galdedor.api.services.async.campaign

import com.galdedor.api.core.http.HttpResponseFor
import com.galdedor.api.models.campaign.participant.ParticipantTriggerReferralResponse

internal object TriggerReferralResponseParser :
    (HttpResponseFor<ParticipantTriggerReferralResponse>) ->
        ParticipantTriggerReferralResponse {

    /**
     * Adds no checks beyond the parse call.
     */
    override fun invoke(
        it: HttpResponseFor<ParticipantTriggerReferralResponse>
    ): ParticipantTriggerReferralResponse = it.parse()
}
