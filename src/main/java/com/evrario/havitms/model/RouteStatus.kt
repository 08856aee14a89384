package com.evrario.havitms.model

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Where the truck stands with a station: not arrived (Create), arrived (Arrive), left (Leave).
 * The back end sends it as a number, 1, 2 or 3.
 */
@JsonAdapter(RouteStatus.Adapter::class)
sealed class RouteStatus(val code: Int) {
    object Create : RouteStatus(1)
    object Arrive : RouteStatus(2)
    object Leave : RouteStatus(3)

    class Adapter : TypeAdapter<RouteStatus>() {
        override fun write(out: JsonWriter, value: RouteStatus?) {
            if (value == null) out.nullValue() else out.value(value.code)
        }

        override fun read(reader: JsonReader): RouteStatus? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            return when (reader.nextString()) {
                "2" -> Arrive
                "3" -> Leave
                else -> Create
            }
        }
    }
}
