/*
 * Binds header rows into an inflated layout that has a single text view. The delegate claims each
 * HeaderListItem, and onCreateViewHolder inflates the layout without attaching it to the parent.
 * On every bind the header text is set from the item.
 */
package com.jalveno.app.features.settings.ui.myaddresses.upsert.currency_choose.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalveno.app.databinding.HeaderListItemBinding
import com.valsarex.system.ui.recycler.ListItem
import com.valsarex.system.ui.recycler.ListItemAdapterDelegate

class HeaderListItemDelegate : ListItemAdapterDelegate<HeaderListItem, HeaderListItemDelegate.ViewHolder>() {

    override fun isForViewType(item: ListItem, items: MutableList<*>, position: Int): Boolean =
        item is HeaderListItem

    /**
     * The payload list is ignored, so partial updates rebind the full header text.
     */
    override fun onBindViewHolder(
        item: HeaderListItem,
        viewHolder: ViewHolder,
        unused: MutableList<*>
    ) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(
            binding = HeaderListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    class ViewHolder(
        private val binding: HeaderListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        // Only the text changes between headers, so setting it on each bind is enough for recycled
        // holders.
        fun bind(item: HeaderListItem): ViewHolder {
            binding.apply {
                headerText.setText(item.header)
            }
            return this
        }
    }
}
