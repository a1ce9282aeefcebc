package com.galdedor.api.core

/** Options of one request; a null value falls back to the client's. */
class RequestOptions(val responseValidation: Boolean? = null) {

    fun applyDefaults(options: RequestOptions): RequestOptions =
        RequestOptions(responseValidation ?: options.responseValidation)

    companion object {
        fun none(): RequestOptions = RequestOptions()

        fun from(clientOptions: ClientOptions): RequestOptions =
            RequestOptions(clientOptions.responseValidation)
    }
}
