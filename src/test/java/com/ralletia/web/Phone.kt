package com.ralletia.web

import android.os.Looper
import okhttp3.HttpUrl
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.net.Socket
import java.time.Duration

/**
 * The part a phone plays for the app under Robolectric: the news server the build points at (the
 * stub server of stubs/, started here when it is not running), the manifest's content providers,
 * and the main thread's message loop.
 */
object Phone {
    private val server = HttpUrl.get(BuildConfig.SERVER_URL)

    fun start() {
        check(server.host() == "127.0.0.1") { "Build with -Dserver.url=http://127.0.0.1:<port>/wp-json/wp/v2/" }
        if (!answers()) {
            val process = ProcessBuilder("python3", "stubs/news_server.py", server.port().toString()).inheritIO().start()
            Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
            waitUntil { answers() }
        }
        // The phone creates the manifest's content providers (Picasso's) before any activity.
        RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("com.ralletia.web.com.squareup.picasso")?.close()
    }

    private fun answers() = try {
        Socket(server.host(), server.port()).close()
        true
    } catch (e: IOException) {
        false
    }

    /** Runs the main thread's messages until [condition] holds, while the app's threads work. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }
}
