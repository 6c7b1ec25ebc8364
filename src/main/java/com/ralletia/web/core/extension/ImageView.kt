/*
 * Loads an image URL into the view through Picasso, with an optional placeholder drawable shown
 * while it loads.
 */
package com.ralletia.web.core.extension

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.squareup.picasso.Picasso

fun ImageView.load(url: String?, @DrawableRes placeholder: Int? = null) {
    if (!url.isNullOrEmpty()) {
        Picasso.get().load(url).also { creator ->
            placeholder?.let {
                creator.placeholder(it)
            }
        }.into(this)
    } else {
        // For a null or empty URL the placeholder is set directly; with no placeholder, the view
        // keeps whatever it showed before.
        placeholder?.let {
            setImageResource(it)
        }
    }
}
