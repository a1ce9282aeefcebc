/*
 * Function that yields the leaderboard ParticipantList by delegating to the typed response's
 * parse.
 */
package com.galdedor.api.services.async

import com.galdedor.api.core.http.HttpResponseFor
import com.galdedor.api.models.campaign.ParticipantList

internal val LIST_LEADERBOARD_PARSER: (HttpResponseFor<ParticipantList>) -> ParticipantList = {
    it.parse()
}
