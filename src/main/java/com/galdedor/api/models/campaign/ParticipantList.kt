package com.galdedor.api.models.campaign

import com.galdedor.api.models.campaign.participant.Participant

/** A list of participants, as the participants and leaderboard calls return it. */
data class ParticipantList(val participants: List<Participant>) {

    fun validate() = apply { participants.forEach { it.validate() } }
}
