/*
 * Renders HeaderListItem rows. isForViewType claims them, onCreateViewHolder inflates the header
 * layout, and the holder writes the title text on each bind.
 */
package com.jalveno.app.features.exchange.ui.currency_choose.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalveno.app.databinding.HeaderListItemBinding
import com.valsarex.system.ui.recycler.ListItem
import com.valsarex.system.ui.recycler.ListItemAdapterDelegate

class HeaderListItemDelegate :
    ListItemAdapterDelegate<HeaderListItem, HeaderListItemDelegate.ViewHolder>() {

    override fun isForViewType(
        item: ListItem,
        items: MutableList<ListItem>,
        position: Int,
    ): Boolean = item is HeaderListItem

    override fun onBindViewHolder(
        item: HeaderListItem,
        vh: ViewHolder,
        payloads: MutableList<Any>,
    ) {
        // Payloads are ignored, so every bind rewrites the full title.
        vh.bind(item)
    }

    /**
     * attachToRoot is false because RecyclerView adds the view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(
        HeaderListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    class ViewHolder(private val binding: HeaderListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: HeaderListItem): ViewHolder {
            binding.apply {
                headerText.text = item.header
            }
            return this
        }
    }
}
