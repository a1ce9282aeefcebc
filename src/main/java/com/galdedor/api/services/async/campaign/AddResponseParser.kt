/*
 * Function object that turns an HttpResponseFor<Participant> into its Participant by calling the
 * response's parse method.
 */
package com.galdedor.api.services.async.campaign

import com.galdedor.api.core.http.HttpResponseFor
import com.galdedor.api.models.campaign.participant.Participant

internal object AddResponseParser : (HttpResponseFor<Participant>) -> Participant {

    /**
     * Keeps no state, so the single shared instance serves every call.
     */
    override fun invoke(it: HttpResponseFor<Participant>): Participant {
        return it.parse()
    }
}
