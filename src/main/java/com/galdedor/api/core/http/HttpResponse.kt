package com.galdedor.api.core.http

import java.io.Closeable
import java.io.InputStream

/** A response as it came back; closing it releases its body. */
interface HttpResponse : Closeable {

    fun statusCode(): Int

    fun headers(): Map<String, List<String>>

    fun body(): InputStream

    /** Reads a response into a value of type T. */
    interface Handler<T> {
        fun handle(response: HttpResponse): T
    }
}
