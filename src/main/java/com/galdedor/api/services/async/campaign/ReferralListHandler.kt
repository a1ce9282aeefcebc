/*
 * Maps an HTTP response body to a ReferralList through Jackson, with ReferralListTypeRef naming
 * the target type. Callers receive the parsed list or a GaldedorInvalidDataException.
 */
package com.galdedor.api.services.async.campaign

import com.fasterxml.jackson.databind.json.JsonMapper
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.ReferralList

class ReferralListHandler(private val jsonMapper: JsonMapper) :
    HttpResponse.Handler<ReferralList> {

    override fun handle(response: HttpResponse): ReferralList =
        try {
            // Each call builds a new ReferralListTypeRef, which has no state beyond its type
            // argument.
            jsonMapper.readValue(response.body(), ReferralListTypeRef())
        } catch (e: Exception) {
            // A referral list that cannot be read becomes GaldedorInvalidDataException, with the
            // cause attached.
            throw GaldedorInvalidDataException("Error reading response", e)
        }
}
