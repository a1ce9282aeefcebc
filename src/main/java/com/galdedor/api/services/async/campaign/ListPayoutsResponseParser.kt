/*
 * Stateless singleton function that yields the ParticipantPayoutList held by a typed response by
 * calling parse.
 */
package com.galdedor.api.services.async.campaign

import com.galdedor.api.core.http.HttpResponseFor
import com.galdedor.api.models.campaign.ParticipantPayoutList

internal object ListPayoutsResponseParser :
    (HttpResponseFor<ParticipantPayoutList>) -> ParticipantPayoutList {

    /**
     * Adds no checks beyond what the response's parse call does.
     */
    override fun invoke(it: HttpResponseFor<ParticipantPayoutList>): ParticipantPayoutList {
        return it.parse()
    }
}
