// Stand-in for the stories SDK's list view (com.galvevo.sdk, not served): a plain, empty view that
// loads the feed's stories from GalveVoManager (none unless a test sets some) and reports how many.
package com.galvevo.sdk.stories.ui.list

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.galvevo.sdk.GalveVoManager
import com.galvevo.sdk.stories.outercallbacks.storieslist.ListCallback

class StoriesList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var feed: String? = null
    private var callback: ListCallback? = null

    fun setFeed(feed: String?) {
        this.feed = feed
    }

    fun setCallback(callback: ListCallback) {
        this.callback = callback
    }

    fun loadStories() {
        val stories = GalveVoManager.getInstance().stories
        callback?.storiesLoaded(stories.size, feed, stories.map { it.id })
    }
}
