package com.galdedor.api.core

import java.util.Collections

/** Helpers the models' builders share. */
internal object Utils {

    /** An unmodifiable copy of the list, or the shared empty list for an empty one. */
    fun <T> toImmutable(list: List<T>): List<T> =
        if (list.isEmpty()) emptyList() else Collections.unmodifiableList(ArrayList(list))

    /** The value, or an IllegalStateException naming the missing field. */
    fun <T : Any> checkRequired(name: String, value: T?): T =
        checkNotNull(value) { "`$name` is required, but was not set" }
}
