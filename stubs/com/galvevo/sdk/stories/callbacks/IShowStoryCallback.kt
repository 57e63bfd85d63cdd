// Stand-in for the stories SDK's show-story callback (com.galvevo.sdk, not served); see GalveVoManager.
package com.galvevo.sdk.stories.callbacks

interface IShowStoryCallback {
    fun onShow()
    fun onError()
}
