/*
 * Shows a small set of featured posts, each with an image, a date and an HTML title, and passes
 * the tapped post's id to the supplied callback. Unlike the list adapter, setItems replaces the
 * whole contents at once. The list and the callback are public.
 */
package com.ralletia.web.features.posts.presentation.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.ralletia.web.R
import com.ralletia.web.core.extension.formatPostDate
import com.ralletia.web.core.extension.load
import com.ralletia.web.features.posts.presentation.model.PostResultVM

class PostSliderAdapter(
    val onClick: (String) -> Unit
) : RecyclerView.Adapter<PostSliderAdapter.ViewHolder>() {
    /**
     * The binding code and the click listener both read this list. Callers check itemCount to tell
     * whether the slider has been filled yet.
     */
    val list = arrayListOf<PostResultVM>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_post_slider, parent, false)
        )

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(list[position])
    }

    fun setItems(items: List<PostResultVM>) {
        list.clear()
        list.addAll(items)
        // All items are replaced, so a full refresh is signalled rather than a ranged insert.
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // Clicks on a holder with no adapter position (-1) are ignored, since that index
                // would be out of range.
                if (bindingAdapterPosition > -1) {
                    onClick(list[bindingAdapterPosition].id)
                }
            }
        }

        fun bindView(post: PostResultVM) {
            // The slider loads post.image, while the list rows load post.thumbnail.
            itemView.findViewById<ImageView>(R.id.ivPost).load(post.image)
            itemView.findViewById<TextView>(R.id.tvDate).text = post.date.formatPostDate()
            itemView.findViewById<TextView>(R.id.tvTitle).text =
                HtmlCompat.fromHtml(post.title, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    }
}
