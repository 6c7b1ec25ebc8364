/*
 * Renders a date as the full month name plus a two-digit day, in the device locale.
 */
package com.ralletia.web.core.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.formatPostDate(): String =
    SimpleDateFormat("MMMM dd", Locale.getDefault()).format(this)
