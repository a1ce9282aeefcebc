package com.galdedor.api.services.async

import com.fasterxml.jackson.databind.json.JsonMapper
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.ReferralList

class ListReferralsHandler(private val jsonMapper: JsonMapper) :
    HttpResponse.Handler<ReferralList> {

    /**
     * Checked and unchecked failures from reading or mapping are both rethrown as
     * GaldedorInvalidDataException with the cause attached.
     */
    override fun handle(response: HttpResponse): ReferralList =
        try {
            jsonMapper.readValue(response.body(), ListReferralsTypeRef())
        } catch (e: Exception) {
            throw GaldedorInvalidDataException("Error reading response", e)
        }
}
