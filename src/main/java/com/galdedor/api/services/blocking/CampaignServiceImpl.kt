/*
 * Implements the blocking campaign service by lazily creating one participant service that shares
 * these client options.
 */
package com.galdedor.api.services.blocking

import com.galdedor.api.core.ClientOptions
import com.galdedor.api.services.blocking.campaign.ParticipantService
import com.galdedor.api.services.blocking.campaign.ParticipantServiceImpl

class CampaignServiceImpl internal constructor(private val clientOptions: ClientOptions) :
    CampaignService {

    /**
     * Created on first access, then reused.
     */
    private val participant: ParticipantService by lazy { ParticipantServiceImpl(clientOptions) }

    override fun participant(): ParticipantService = participant
}
