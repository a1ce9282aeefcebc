/*
 * Blocking campaign entry point that exposes only the participant service.
 */
package com.galdedor.api.services.blocking

import com.galdedor.api.services.blocking.campaign.ParticipantService

/** A campaign's calls, blocking. */
interface CampaignService {

    fun participant(): ParticipantService
}
