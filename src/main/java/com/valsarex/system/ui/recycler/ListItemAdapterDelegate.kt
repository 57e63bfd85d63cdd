/*
 * Base delegate that handles one ListItem subtype LI with view holder VH in a list of ListItems.
 */
package com.valsarex.system.ui.recycler

import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

abstract class ListItemAdapterDelegate<LI : ListItem, VH : RecyclerView.ViewHolder> :
	AbsListItemAdapterDelegate<LI, ListItem, VH>()
