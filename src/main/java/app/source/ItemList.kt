/*
 * Exposes a read-only view of items, empty by default, as an ItemSource.
 */
package app.source

import plugin.ImagePlugin

class ItemList(val items: List<ImagePlugin> = mutableListOf()) : ItemSource
