/*
 * Holds one nullable string state flow, starting at null; every caller receives the same mutable
 * flow.
 */
package com.jalveno.app.widget.stories.domain

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class GalveVoFeedInteractor @Inject constructor() {
    private val feedState: MutableStateFlow<String?> = MutableStateFlow(null)

    fun getFeedState(): MutableStateFlow<String?> = feedState
}
