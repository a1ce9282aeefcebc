package com.galdedor.api.core

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

/** Any JSON value, kept as Jackson reads it: a map, list, string, number, boolean or null. */
@JsonDeserialize(using = JsonValue.Deserializer::class)
class JsonValue
private constructor(@get:com.fasterxml.jackson.annotation.JsonValue val value: Any?) {

    override fun equals(other: Any?): Boolean = other is JsonValue && value == other.value

    override fun hashCode(): Int = value.hashCode()

    companion object {
        fun from(value: Any?): JsonValue = JsonValue(value)
    }

    /** Reads a JSON value, a JSON null too, into a JsonValue. */
    internal class Deserializer : StdDeserializer<JsonValue>(JsonValue::class.java) {
        override fun deserialize(p: JsonParser, ctxt: DeserializationContext): JsonValue =
            from(ctxt.readValue(p, Any::class.java))

        override fun getNullValue(ctxt: DeserializationContext): JsonValue = from(null)
    }
}
