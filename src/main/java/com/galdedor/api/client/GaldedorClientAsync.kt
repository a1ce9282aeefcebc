package com.galdedor.api.client

import com.galdedor.api.services.async.CampaignServiceAsync

/** The Galdedor API, asynchronous: every call returns a CompletableFuture. */
interface GaldedorClientAsync {

    fun campaign(): CampaignServiceAsync
}
