/*
 * Stateless singleton function that unwraps an HttpResponseFor<ParticipantSendInvitesResponse>
 * into its model by calling parse on the response.
 */
package com.galdedor.api.services.async.campaign

import com.galdedor.api.core.http.HttpResponseFor
import com.galdedor.api.models.campaign.participant.ParticipantSendInvitesResponse

internal object SendInvitesResponseParser :
    (HttpResponseFor<ParticipantSendInvitesResponse>) -> ParticipantSendInvitesResponse {

    /**
     * Adds no checks beyond the parse call.
     */
    override fun invoke(
        it: HttpResponseFor<ParticipantSendInvitesResponse>
    ): ParticipantSendInvitesResponse = it.parse()
}
