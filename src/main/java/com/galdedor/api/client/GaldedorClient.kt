package com.galdedor.api.client

import com.galdedor.api.services.blocking.CampaignService

/** The Galdedor API, blocking. */
interface GaldedorClient {

    fun campaign(): CampaignService
}
