/*
 * Makes every web-URL match in a text clickable, and sends each tap to the callback with the
 * matched URL instead of opening it.
 */
package com.ralletia.web.core.extension

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Patterns
import android.view.View
import android.widget.TextView

fun TextView.setTextWithLinkSupport(fullText: String, callback: ((url: String) -> Unit)) {
    val string = SpannableString(fullText)

    val pattern = Patterns.WEB_URL
    val matcher = pattern.matcher(string)
    while (matcher.find()) {
        val url = string.toString().substring(matcher.start(), matcher.end())

        // The span is built from the whole text, but onClick is overridden without calling super,
        // so only the captured match reaches the callback.
        val clickable = object : URLSpan(fullText) {
            override fun onClick(widget: View) {
                callback(url)
            }
        }
        string.setSpan(
            clickable,
            matcher.start(),
            matcher.end(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    text = string
    // LinkMovementMethod sends touch events to the spans; without it the links render but taps do
    // nothing.
    movementMethod = LinkMovementMethod.getInstance()
}
