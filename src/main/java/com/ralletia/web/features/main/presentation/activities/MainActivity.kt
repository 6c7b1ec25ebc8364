/*
 * Sets up the main screen: on creation it prepares the toolbar, puts a HomeFragment in the
 * fragment container, logs the Firebase instance token once the asynchronous lookup completes, and
 * subscribes the device to the "general" messaging topic. The view-model and view-event hooks are
 * empty, and navigation selections only return true.
 */
package com.ralletia.web.features.main.presentation.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.navigation.NavigationView
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.ralletia.web.R
import com.ralletia.web.core.platform.BaseActivity
import com.ralletia.web.features.posts.presentation.fragments.HomeFragment
import timber.log.Timber

class MainActivity : BaseActivity(),
    NavigationView.OnNavigationItemSelectedListener {

    companion object {
        /**
         * Returns an explicit Intent for this activity with no extras.
         */
        fun newInstance(context: Context) = Intent(context, MainActivity::class.java)
    }

    override fun layout(): Int = R.layout.activity_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(false)

        // replace removes whatever fragment is already in the container before adding the home
        // fragment.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainer, HomeFragment())
            .commit()

        // Get token
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(OnCompleteListener { task ->
            if (task.isSuccessful) {
                // Only a successful lookup is logged; a failed one is ignored.
                Timber.d(task.result?.token)
            }
        })

        subscribeToPushNotifications()
    }

    private fun subscribeToPushNotifications() {

        // The returned task is not observed, so the subscription's outcome is not checked.
        FirebaseMessaging.getInstance().subscribeToTopic("general")
    }

    override fun setupViewModel() {
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return true
    }

    override fun setupViewEvents() {
    }
}
