// Stand-in for the stories SDK's error callback (com.galvevo.sdk, not served); see GalveVoManager.
package com.galvevo.sdk.stories.outercallbacks.common.errors

interface ErrorCallback {
    fun loadListError(feed: String?)
    fun loadOnboardingError(feed: String?)
    fun loadSingleError()
    fun cacheError()
    fun readerError()
    fun emptyLinkError()
    fun sessionError()
    fun noConnection()
}
