/*
 * Items that decide their own identity and content equality for diffing.
 */
package com.valsarex.system.ui.recycler

interface ListItem {

	fun isSameItem(other: ListItem): Boolean

	fun isContentSame(other: ListItem): Boolean
}
