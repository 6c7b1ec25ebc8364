/*
 * A single-row adapter holding a category spinner. setItems replaces the categories and rebinds.
 * Each bind rebuilds the spinner's entries with "all" first and restores selectedPosition, so
 * position 0 is "all" and position k is list[k-1]. Because the listener ignores the position it
 * already holds, a rebind never fires the callback.
 */
package com.ralletia.web.features.posts.presentation.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner

import androidx.recyclerview.widget.RecyclerView

import com.ralletia.web.R
import com.ralletia.web.features.posts.presentation.model.CategoryVM

/**
 * One row with a spinner of the categories, led by "all categories" (id -1). Only a pick that
 * changes the selection is passed on.
 */
class HomeCategoriesAdapter(
    private val onCategorySelected: (Int) -> Unit
) : RecyclerView.Adapter<HomeCategoriesAdapter.ViewHolder>() {
    private val list = arrayListOf<CategoryVM>()
    /**
     * Index into the spinner's entries, counting the leading "all" entry; it starts at 0, which is
     * that entry.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_home_categories, parent, false) as Spinner
        )

    /**
     * Always exactly one row, even before any categories are set.
     */
    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView()
    }

    fun setItems(items: List<CategoryVM>) {
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val spinner: Spinner) : RecyclerView.ViewHolder(spinner) {
        init {
            // The listener is set once per holder, while bindView may run many times on the same
            // spinner.
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    // The spinner also reports the selection it is bound with, which is no pick.
                    if (position != selectedPosition) {
                        selectedPosition = position
                        // The id is read from the spinner's own entries, so picking "all" passes
                        // -1.
                        onCategorySelected((parent.getItemAtPosition(position) as CategoryVM).id)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) = Unit
            }
        }

        fun bindView() {
            val all = CategoryVM(id = -1, name = spinner.context.getString(R.string.all_categories), count = 0)
            spinner.adapter = ArrayAdapter(spinner.context, android.R.layout.simple_spinner_dropdown_item, listOf(all) + list)
            // Restores the remembered pick after the entries are rebuilt.
            spinner.setSelection(selectedPosition)
        }
    }
}
