// Stand-in for the stories SDK the app uses under com.galvevo.sdk (not served): no stories server is
// reached and no story reader is drawn. The feed holds no stories unless a test sets `stories`.
// Showing a story the feed holds opens a reader that shows nothing, until closeStoryReader(); any
// other story fails to load, and its reader closes at once.
package com.galvevo.sdk

import android.content.Context
import com.galvevo.sdk.stories.callbacks.IShowStoryCallback
import com.galvevo.sdk.stories.outercallbacks.common.errors.ErrorCallback
import com.galvevo.sdk.stories.outercallbacks.common.gamereader.GameReaderCallback
import com.galvevo.sdk.stories.outercallbacks.common.reader.CallToActionCallback
import com.galvevo.sdk.stories.outercallbacks.common.reader.ClickOnShareStoryCallback
import com.galvevo.sdk.stories.outercallbacks.common.reader.CloseReader
import com.galvevo.sdk.stories.outercallbacks.common.reader.CloseStoryCallback
import com.galvevo.sdk.stories.outercallbacks.common.reader.FavoriteStoryCallback
import com.galvevo.sdk.stories.outercallbacks.common.reader.LikeDislikeStoryCallback
import com.galvevo.sdk.stories.outercallbacks.common.reader.ShowSlideCallback
import com.galvevo.sdk.stories.outercallbacks.common.reader.ShowStoryAction
import com.galvevo.sdk.stories.outercallbacks.common.reader.ShowStoryCallback
import com.galvevo.sdk.stories.outercallbacks.common.reader.StoryData
import com.galvevo.sdk.stories.outercallbacks.common.reader.StoryWidgetCallback

class GalveVoManager private constructor() {

    /** The stories of the feed; none unless a test sets some. */
    @Volatile
    var stories: List<StoryData> = emptyList()

    /** The context the reader opens in; nothing sets one here. */
    var context: Context? = null

    private var openStory: StoryData? = null
    private var errorCallback: ErrorCallback? = null
    private var showStoryCallback: ShowStoryCallback? = null
    private var closeStoryCallback: CloseStoryCallback? = null

    /** The user and tags would pick the feed's stories on the server; the stand-in feed is as set. */
    fun setUserId(userId: String) = Unit

    fun setTags(tags: ArrayList<String>) = Unit

    fun setErrorCallback(callback: ErrorCallback) {
        errorCallback = callback
    }

    fun setShowStoryCallback(callback: ShowStoryCallback) {
        showStoryCallback = callback
    }

    fun setCloseStoryCallback(callback: CloseStoryCallback) {
        closeStoryCallback = callback
    }

    // The reader draws no slides, so nothing in it is ever clicked, viewed, liked or played.
    fun setCallToActionCallback(callback: CallToActionCallback) = Unit
    fun setShowSlideCallback(callback: ShowSlideCallback) = Unit
    fun setFavoriteStoryCallback(callback: FavoriteStoryCallback) = Unit
    fun setLikeDislikeStoryCallback(callback: LikeDislikeStoryCallback) = Unit
    fun setClickOnShareStoryCallback(callback: ClickOnShareStoryCallback) = Unit
    fun setStoryWidgetCallback(callback: StoryWidgetCallback) = Unit
    fun setGameReaderCallback(callback: GameReaderCallback) = Unit

    @JvmOverloads
    fun showStory(
        storyId: String,
        context: Context?,
        appearanceManager: AppearanceManager,
        callback: IShowStoryCallback? = null,
    ) {
        val story = stories.firstOrNull { it.id.toString() == storyId }
        if (story == null) {
            errorCallback?.loadSingleError()
            callback?.onError()
            closeStoryCallback?.onClose(null, CloseReader.ERROR)
            return
        }
        openStory = story
        showStoryCallback?.onShow(story, ShowStoryAction.OPEN)
        callback?.onShow()
    }

    private fun closeReader() {
        val story = openStory ?: return
        openStory = null
        closeStoryCallback?.onClose(story, CloseReader.CUSTOM)
    }

    companion object {
        private val instance = GalveVoManager()

        @JvmStatic
        fun getInstance(): GalveVoManager = instance

        @JvmStatic
        fun closeStoryReader() = instance.closeReader()
    }
}
