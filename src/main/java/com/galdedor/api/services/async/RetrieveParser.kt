/*
 * Function that unwraps a typed response into Campaign via its parse call.
 */
package com.galdedor.api.services.async

import com.galdedor.api.core.http.HttpResponseFor
import com.galdedor.api.models.campaign.Campaign

internal val RETRIEVE_PARSER: (HttpResponseFor<Campaign>) -> Campaign = { it.parse() }
