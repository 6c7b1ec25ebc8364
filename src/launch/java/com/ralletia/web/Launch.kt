/*
 * Runs the whole app under Robolectric and prints what its home screen shows. Phone.start first
 * readies the server and content providers. A launcher intent then goes to LinkHandlerActivity,
 * and the activity it starts is built as the home screen. Main-looper waits let rows and images
 * arrive before the visible texts are printed and a PNG is saved. The test then scrolls to the end
 * so the next page loads, and prints the texts again. printTexts walks the view tree depth first,
 * and screenshot needs the native graphics mode to draw real pixels.
 */
package com.ralletia.web

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralletia.web.features.main.presentation.activities.MainActivity
import com.ralletia.web.features.posts.presentation.activities.LinkHandlerActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start (see the README): launches the app under Robolectric as the phone's launcher would,
 * against the server BuildConfig.SERVER_URL names, and prints the texts the home screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {

    @Test
    fun launch() {
        Phone.start()
        val launcher = Robolectric.buildActivity(
            LinkHandlerActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        ).setup().get()
        // Robolectric records the intent LinkHandlerActivity starts but does not launch it, so the
        // home activity is built here from that intent.
        val home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.rvHome)
        // More than one child means the list has laid out rows beyond its first one.
        Phone.waitUntil { list.childCount > 1 }

        println("== The home screen shows:")
        printTexts(home.window.decorView)
        // Waits until the first row's image has a drawable, so the screenshot does not show an
        // empty image.
        Phone.waitUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ImageView>(R.id.ivPost)?.drawable != null }
        // Picasso fades its images in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screenshot(home.window.decorView, File("target/home.png"))
        // Scrolling to the last row reaches the end of the list, and the wait on the item count
        // shows the next page has been appended.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        Phone.waitUntil { list.adapter!!.itemCount > 11 }
        // Scrolls again so the newly added last row is on screen, then waits for layout to finish
        // before printing.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        Phone.waitUntil { !list.isLayoutRequested }
        println("== Scrolled to the end, after the next page has loaded:")
        printTexts(home.window.decorView)
    }

    private fun screenshot(view: View, file: File) {
        // The view must already be laid out, because createBitmap throws on a width or height of
        // zero.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== Screenshot: ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        // Hidden views are skipped together with all their children.
        if (!view.isShown) return
        // Only text views (buttons included, being TextViews), a spinner's selected item and a
        // group's children produce output; every other view prints nothing.
        when (view) {
            is TextView -> if (view.text.isNotBlank()) println(view.text.toString().trim())
            is Spinner -> println("[${view.selectedItem}]")
            is ViewGroup -> (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
        }
    }
}
