/*
 * Shows a growing list of posts, appending each new batch to the end and passing the tapped post's
 * id to the callback given at construction. The adapter callbacks and the view holders' click
 * listeners all read one in-memory list. addItems and clear are the only code that changes that
 * list. Each of them sends RecyclerView the matching change notification.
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

class PostListAdapter(
    private val onClick: (String) -> Unit
) : RecyclerView.Adapter<PostListAdapter.ViewHolder>() {
    /**
     * The inner ViewHolder reaches this list through the enclosing adapter, so clicks always
     * resolve against its current contents.
     */
    private val list = arrayListOf<PostResultVM>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_post_list, parent, false)
        )

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(list[position])
    }

    fun addItems(items: List<PostResultVM>) {
        list.addAll(items)
        // The insert starts at the old size. For example, 6 items plus 10 new ones gives a size of
        // 16, so the range starts at 6 and covers 10, and only the appended rows are announced.
        notifyItemRangeInserted(list.size - items.size, items.size)
    }

    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // When the holder is no longer tied to an item, bindingAdapterPosition is
                // RecyclerView.NO_POSITION (-1). Such clicks are dropped instead of indexing the
                // list with -1.
                if (bindingAdapterPosition > -1) {
                    onClick(list[bindingAdapterPosition].id)
                }
            }
        }

        /**
         * The title and extract are parsed as HTML, so markup and entities in them show as styled
         * text rather than raw tags.
         */
        fun bindView(post: PostResultVM) {
            itemView.findViewById<ImageView>(R.id.ivPost).load(post.thumbnail)
            itemView.findViewById<TextView>(R.id.tvCategory).text = post.category
            itemView.findViewById<TextView>(R.id.tvTitle).text =
                HtmlCompat.fromHtml(post.title, HtmlCompat.FROM_HTML_MODE_COMPACT)
            itemView.findViewById<TextView>(R.id.tvDate).text = post.date.formatPostDate()
            itemView.findViewById<TextView>(R.id.tvExtract).text =
                HtmlCompat.fromHtml(post.extract, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    }
}
