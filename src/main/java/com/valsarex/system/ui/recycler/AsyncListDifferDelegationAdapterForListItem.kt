/*
 * Delegation adapter for ListItem lists whose DiffUtil callback leaves identity and content checks
 * to the items themselves.
 */
package com.valsarex.system.ui.recycler

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import androidx.recyclerview.widget.DiffUtil

abstract class AsyncListDifferDelegationAdapterForListItem : AsyncListDifferDelegationAdapter<ListItem>(
	object : DiffUtil.ItemCallback<ListItem>() {

		override fun areItemsTheSame(
			oldItem: ListItem,
			newItem: ListItem,
		): Boolean = newItem.isSameItem(oldItem)

		override fun areContentsTheSame(
			oldItem: ListItem,
			newItem: ListItem,
		): Boolean = newItem.isContentSame(oldItem)
	},
)
