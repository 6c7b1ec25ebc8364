/*
 * Moshi adapter that reads and writes Date as a "yyyy-MM-dd'T'HH:mm:ss" string with no zone, so
 * the device's default time zone applies both ways.
 */
package com.ralletia.web.core.network

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateAdapter : JsonAdapter<Date>() {

    companion object {
        const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    }

    @FromJson
    override fun fromJson(reader: JsonReader): Date? {
        // Any failure, such as a string in another layout, is printed and turns into null instead
        // of stopping the whole response.
        return try {
            if (reader.peek() != JsonReader.Token.NULL) {
                // SimpleDateFormat is not thread-safe, so a fresh instance per call keeps
                // concurrent parses from sharing state.
                SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
                    .parse(reader.nextString())
            } else {
                reader.nextNull<Date>()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    @ToJson
    override fun toJson(writer: JsonWriter, value: Date?) {
        // A null Date writes nothing from this method.
        value?.let {
            writer.value(SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(it))
        }
    }
}
