/*
 * Decodes a response body without a model, leaving Jackson to pick the Java types.
 */
package com.galdedor.api.services.blocking.campaign

import com.fasterxml.jackson.databind.json.JsonMapper
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.errors.GaldedorInvalidDataException

class UntypedJsonHandler(private val jsonMapper: JsonMapper) : HttpResponse.Handler<Any?> {

    override fun handle(response: HttpResponse): Any? =
        try {
            // Objects become maps and arrays become lists, while a JSON null body yields null.
            jsonMapper.readValue(response.body(), jacksonTypeRef<Any>())
        } catch (e: Exception) {
            throw GaldedorInvalidDataException("Error reading response", e)
        }
}
