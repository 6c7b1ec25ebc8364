/*
 * Stores a nullable Date in a Parcel as epoch milliseconds, with -1 standing for null; readDate
 * returns null for any value below zero.
 */
package com.ralletia.web.core.extension

import android.os.Parcel
import java.util.Date

fun Parcel.writeDate(date: Date?) {
    writeLong(date?.time ?: -1L)
}

fun Parcel.readDate(): Date? {
    val time = readLong()
    return if (time > -1) Date(time) else null
}
