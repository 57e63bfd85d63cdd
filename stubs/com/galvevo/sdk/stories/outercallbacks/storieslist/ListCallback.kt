// Stand-in for the stories SDK's list callback (com.galvevo.sdk, not served); see StoriesList.
package com.galvevo.sdk.stories.outercallbacks.storieslist

import com.galvevo.sdk.stories.outercallbacks.common.reader.StoryData

interface ListCallback {
    fun storiesLoaded(size: Int, feed: String?, storiesIds: List<*>?)
    fun storiesUpdated(size: Int, feed: String?, storiesIds: List<*>?)
    fun loadError(message: String?)
    fun itemClick(data: StoryData, index: Int)
}
