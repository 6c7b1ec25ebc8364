/*
 * Base for the app's activities: onCreate inflates the subclass layout, then runs setupViewModel,
 * setupViewEvents and the banner ad load, in that order. The helpers find views by fixed ids
 * (toolbar, ivBack, vProgress, adView), so a layout that wants them must use those ids; the
 * progress and ad helpers do nothing when their view is absent. Toolbar home, the ivBack arrow and
 * system back all go through onBackPressed.
 */
package com.ralletia.web.core.platform

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.ralletia.web.R
import timber.log.Timber

/**
 * This is the base for activities of the project. It centralize common functions (toolbar, toasts,
 * messages, etc.) and act as an extension to AppCompatActivity.
 */
abstract class BaseActivity : AppCompatActivity() {
    abstract fun layout(): Int
    abstract fun setupViewModel()
    abstract fun setupViewEvents()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate the layout provided by the subclass
        setContentView(layout())
        setupViewModel()
        setupViewEvents()
        // Runs after both hooks, so R.id.adView is already inflated; a layout without it gets no
        // ad.
        setupAdBanner()
    }

    private fun setupAdBanner() {
        try {
            val adRequest: AdRequest = AdRequest.Builder().build()
            // findViewById returns null when the layout lacks adView, and the safe calls then skip
            // both the listener and loadAd.
            findViewById<AdView>(R.id.adView)?.apply {
                adListener = object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError?) {
                        super.onAdFailedToLoad(adError)
                        Timber.d("Ad failed to load ${adError?.message}")
                    }
                }
            }?.loadAd(adRequest)
        } catch (e: Exception) {
            // Any exception from building or loading the ad is only logged, so ad setup cannot
            // abort onCreate.
            Timber.d("Admob not initialized")
            e.printStackTrace()
        }
    }

    fun setupToolbar(upEnabled: Boolean) {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        if (upEnabled) {
            // With upEnabled true the layout must contain ivBack, since this lookup has no null
            // check.
            findViewById<ImageView>(R.id.ivBack).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        }
    }

    fun showToast(msg: Int) {
        Toast.makeText(
            this,
            msg,
            Toast.LENGTH_LONG
        ).show()
    }

    fun showToast(msg: String) {
        Toast.makeText(
            this,
            msg,
            Toast.LENGTH_LONG
        ).show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    fun showProgress() {
        findViewById<FrameLayout>(R.id.vProgress)?.visibility = View.VISIBLE
    }

    fun hideProgress() {
        findViewById<FrameLayout>(R.id.vProgress)?.visibility = View.GONE
    }

    fun hideKeyboard() {
        val imm: InputMethodManager? = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // currentFocus is null when no view has focus, which passes a null window token.
        imm?.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }


    override fun onBackPressed() {
        // Runs the activity's exit transition when one is set, and otherwise finishes it like
        // finish().
        supportFinishAfterTransition()
    }
}
