package com.galdedor.api.errors

/** A response that could not be read into its model, or that failed validation. */
class GaldedorInvalidDataException(message: String? = null, cause: Throwable? = null) :
    RuntimeException(message, cause)
