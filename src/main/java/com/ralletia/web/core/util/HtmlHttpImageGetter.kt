package com.ralletia.web.core.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.net.URI

/**
 * Gives each <img> of the HTML an empty drawable at once, then fills it with the image that
 * Picasso fetches from its address (taken against baseUrl when one is given), as wide as the
 * TextView when matchParentWidth is true, and has the TextView lay out its text again.
 */
class HtmlHttpImageGetter(
    private val textView: TextView,
    private val baseUrl: String?,
    private val matchParentWidth: Boolean
) : Html.ImageGetter {

    override fun getDrawable(source: String): Drawable {
        val drawable = UrlDrawable()
        val url = baseUrl?.let { URI(it).resolve(source).toString() } ?: source
        Picasso.get().load(url).into(drawable)
        return drawable
    }

    /**
     * The text's ImageSpan holds this drawable, and the drawable is Picasso's target: Picasso
     * holds its targets weakly, so the target lives as long as the text does.
     */
    private inner class UrlDrawable : BitmapDrawable(), Target {
        private var image: Drawable? = null

        override fun draw(canvas: Canvas) {
            image?.draw(canvas)
        }

        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            val textWidth = textView.width - textView.paddingLeft - textView.paddingRight
            val width = if (matchParentWidth && textWidth > 0) textWidth else bitmap.width
            val height = bitmap.height * width / bitmap.width
            image = BitmapDrawable(textView.resources, bitmap).apply { setBounds(0, 0, width, height) }
            setBounds(0, 0, width, height)
            textView.text = textView.text
        }

        override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) = Unit

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) = Unit
    }
}
