/*
 * Makes any view visible, so it is drawn and takes up space.
 */
package com.ralletia.web.core.extension

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}
