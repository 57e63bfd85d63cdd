// Stand-in for the stories SDK's reader data and callbacks (com.galvevo.sdk, not served); see
// GalveVoManager.
package com.galvevo.sdk.stories.outercallbacks.common.reader

import android.content.Context

class StoryData(val id: Int, val title: String)

class SlideData(val story: StoryData, val index: Int)

enum class ShowStoryAction { OPEN }

enum class CloseReader { CUSTOM, ERROR }

enum class ClickAction { BUTTON }

fun interface ShowStoryCallback {
    fun onShow(story: StoryData, action: ShowStoryAction)
}

/** [story] is null when the story could not be loaded. */
fun interface CloseStoryCallback {
    fun onClose(story: StoryData?, action: CloseReader)
}

fun interface CallToActionCallback {
    fun callToAction(context: Context?, slide: SlideData, url: String, action: ClickAction)
}

fun interface ShowSlideCallback {
    fun showSlide(slide: SlideData)
}

fun interface FavoriteStoryCallback {
    fun favoriteStory(slide: SlideData, isFavorite: Boolean)
}

fun interface ClickOnShareStoryCallback {
    fun shareClick(slide: SlideData)
}

fun interface StoryWidgetCallback {
    fun widgetEvent(slide: SlideData, widgetType: String, widgetData: Map<String, String>)
}

interface LikeDislikeStoryCallback {
    fun likeStory(slideData: SlideData, isLiked: Boolean)
    fun dislikeStory(slideData: SlideData, isDisliked: Boolean)
}
