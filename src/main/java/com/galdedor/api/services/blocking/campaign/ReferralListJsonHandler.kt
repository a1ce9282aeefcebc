/*
 * Decodes an HTTP response body into a ReferralList via the injected Jackson mapper, with
 * ReferralListTypeRef telling it which model to build.
 */
package com.galdedor.api.services.blocking.campaign

import com.fasterxml.jackson.databind.json.JsonMapper
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.ReferralList

class ReferralListJsonHandler(private val jsonMapper: JsonMapper) : HttpResponse.Handler<ReferralList> {

    override fun handle(response: HttpResponse): ReferralList =
        try {
            // The mapper's own settings decide how unknown or missing JSON fields are treated.
            jsonMapper.readValue(response.body(), ReferralListTypeRef())
        } catch (e: Exception) {
            // Failures from reading or mapping the body are rethrown as
            // GaldedorInvalidDataException, cause kept.
            throw GaldedorInvalidDataException("Error reading response", e)
        }
}
