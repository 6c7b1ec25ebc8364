/*
 * Base for the app's fragments: onCreateView inflates layout() without attaching it to the
 * container, and onViewCreated then calls setupViewEvents before setupViewModel. The progress
 * helpers toggle vProgress inside the fragment's own view and do nothing while that view is null.
 */
package com.ralletia.web.core.platform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.ralletia.web.R

abstract class BaseFragment : Fragment() {
    abstract fun layout(): Int
    abstract fun setupViewModel()
    abstract fun setupViewEvents()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layout(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This order is the reverse of BaseActivity, which sets up the view model first.
        setupViewEvents()
        setupViewModel()
    }

    fun showToast(msg: Int) {
        Toast.makeText(requireActivity(), msg, Toast.LENGTH_LONG).show()
    }

    fun showProgress() {
        view?.findViewById<FrameLayout>(R.id.vProgress)?.visibility = View.VISIBLE
    }

    fun hideProgress() {
        view?.findViewById<FrameLayout>(R.id.vProgress)?.visibility = View.GONE
    }
}
