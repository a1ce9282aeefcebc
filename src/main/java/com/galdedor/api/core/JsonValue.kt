package com.galdedor.api.core

import com.fasterxml.jackson.annotation.JsonCreator

/** Any JSON value, kept as Jackson reads it: a map, list, string, number, boolean or null. */
class JsonValue
@JsonCreator(mode = JsonCreator.Mode.DELEGATING)
private constructor(@get:com.fasterxml.jackson.annotation.JsonValue val value: Any?) {

    override fun equals(other: Any?): Boolean = other is JsonValue && value == other.value

    override fun hashCode(): Int = value.hashCode()

    companion object {
        fun from(value: Any?): JsonValue = JsonValue(value)
    }
}
