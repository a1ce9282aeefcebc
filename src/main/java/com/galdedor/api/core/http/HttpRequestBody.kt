package com.galdedor.api.core.http

import com.fasterxml.jackson.databind.json.JsonMapper

/** The bytes of a request body and their content type. */
class HttpRequestBody(val contentType: String, val bytes: ByteArray)

/** The value written as a JSON body. */
internal fun json(jsonMapper: JsonMapper, value: Any): HttpRequestBody =
    HttpRequestBody("application/json", jsonMapper.writeValueAsBytes(value))
