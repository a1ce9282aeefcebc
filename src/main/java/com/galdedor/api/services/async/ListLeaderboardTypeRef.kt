/*
 * Runtime-visible ParticipantList type for Jackson when mapping leaderboard responses.
 */
package com.galdedor.api.services.async

import com.fasterxml.jackson.core.type.TypeReference
import com.galdedor.api.models.campaign.ParticipantList

class ListLeaderboardTypeRef : TypeReference<ParticipantList>()
