/*
 * Checks that DateAdapter reads the site's date-time text and that formatPostDate prints the month
 * name and a two-digit day. Other shapes and JSON null are read as null.
 */
package com.ralletia.web.core.extension

import com.ralletia.web.core.network.DateAdapter
import com.squareup.moshi.JsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Locale

class DateKtTest {

    private fun read(json: String) = DateAdapter().fromJson(JsonReader.of(Buffer().writeUtf8(json)))

    @Test
    fun siteDatesShowAsMonthAndDayAndBadOnesAreNull() {
        // Month names follow the default locale, so it is fixed to US.
        Locale.setDefault(Locale.US)

        assertEquals("March 05", read("\"2026-03-05T23:30:00\"")!!.formatPostDate())
        assertNull(read("\"05/03/2026\""))
        assertNull(read("null"))
    }
}
