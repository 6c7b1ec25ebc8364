/*
 * Adapter for an optional progress row. show and hide flip visible and notify an insertion or
 * removal at position 0. Both methods do nothing when the state is already set, so repeated calls
 * send no extra notifications.
 */
package com.ralletia.web.features.posts.presentation.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralletia.web.R

/**
 * One row with a progress indicator while shown, no row otherwise.
 */
class HomeLoadingAdapter : RecyclerView.Adapter<HomeLoadingAdapter.ViewHolder>() {
    private var visible = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_home_loading, parent, false)
        )

    override fun getItemCount(): Int = if (visible) 1 else 0

    /**
     * There is nothing to bind, because the row's layout has no data.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = Unit

    fun show() {
        if (!visible) {
            visible = true
            notifyItemInserted(0)
        }
    }

    fun hide() {
        if (visible) {
            visible = false
            notifyItemRemoved(0)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
