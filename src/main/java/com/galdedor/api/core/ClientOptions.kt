/*
 * Holds what services share, and is made only through its builder. The builder collects the base
 * URL, the API key and the validation flag, and build() turns the first two into an HttpClient.
 */
package com.galdedor.api.core

import com.fasterxml.jackson.databind.json.JsonMapper
import com.galdedor.api.core.http.HttpClient

/** What every client and service shares: the HTTP client, the JSON mapper and the defaults. */
class ClientOptions
/**
 * Private, so instances come only from Builder.build().
 */
private constructor(
    val httpClient: HttpClient,
    private val jsonMapper: JsonMapper,
    val responseValidation: Boolean,
) {

    fun jsonMapper(): JsonMapper = jsonMapper

    companion object {
        fun builder(): Builder = Builder()
    }

    class Builder internal constructor() {
        private var baseUrl: String? = null
        private var apiKey: String? = null
        private var responseValidation: Boolean = false

        fun baseUrl(baseUrl: String) = apply { this.baseUrl = baseUrl }

        fun apiKey(apiKey: String) = apply { this.apiKey = apiKey }

        /** Whether every response is validated after parsing; off by default. */
        fun responseValidation(responseValidation: Boolean) = apply {
            this.responseValidation = responseValidation
        }

        /**
         * Throws IllegalStateException naming `baseUrl` or `apiKey` if either was never set. Each
         * built options object gets its own new mapper.
         */
        fun build(): ClientOptions =
            ClientOptions(
                HttpClient(
                    Utils.checkRequired("baseUrl", baseUrl),
                    Utils.checkRequired("apiKey", apiKey),
                ),
                com.galdedor.api.core.jsonMapper(),
                responseValidation,
            )
    }
}
