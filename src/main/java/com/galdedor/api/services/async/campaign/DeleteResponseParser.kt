/*
 * Stateless singleton function that unwraps an HttpResponseFor<ParticipantDeleteResponse> by
 * calling parse on it.
 */
package com.galdedor.api.services.async.campaign

import com.galdedor.api.core.http.HttpResponseFor
import com.galdedor.api.models.campaign.participant.ParticipantDeleteResponse

internal object DeleteResponseParser :
    (HttpResponseFor<ParticipantDeleteResponse>) -> ParticipantDeleteResponse {

    /**
     * Returns whatever the response's parse call yields, with no extra checks here.
     */
    override fun invoke(it: HttpResponseFor<ParticipantDeleteResponse>): ParticipantDeleteResponse =
        it.parse()
}
