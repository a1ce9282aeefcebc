/*
 * Function that returns ParticipantList from a typed participants response via its parse call.
 */
package com.galdedor.api.services.async

import com.galdedor.api.core.http.HttpResponseFor
import com.galdedor.api.models.campaign.ParticipantList

internal val LIST_PARTICIPANTS_PARSER: (HttpResponseFor<ParticipantList>) -> ParticipantList = {
    it.parse()
}
