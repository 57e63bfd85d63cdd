package com.valsarex.system.ui.recycler

import A8.a_2
import androidx.recyclerview.widget.RecyclerView

/**
 * LI limits handled items to ListItem; VH fixes the RecyclerView holder type.
 */
abstract class ListItemAdapterDelegate<LI : ListItem, VH : RecyclerView.ViewHolder> : a_2()
