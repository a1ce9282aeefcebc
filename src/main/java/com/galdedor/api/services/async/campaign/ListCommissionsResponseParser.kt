/*
 * Stateless singleton function that yields the ParticipantCommissionList held by a typed response
 * by calling its parse method.
 */
package com.galdedor.api.services.async.campaign

import com.galdedor.api.core.http.HttpResponseFor
import com.galdedor.api.models.campaign.ParticipantCommissionList

internal object ListCommissionsResponseParser :
    (HttpResponseFor<ParticipantCommissionList>) -> ParticipantCommissionList {

    /**
     * Adds no validation of its own; parse alone produces the result.
     */
    override fun invoke(it: HttpResponseFor<ParticipantCommissionList>): ParticipantCommissionList {
        return it.parse()
    }
}
