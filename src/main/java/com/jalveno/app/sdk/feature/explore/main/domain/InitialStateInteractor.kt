/*
 * Supplies the explore screen's starting content state, which is always ExploreContentState.Empty.
 */
package com.jalveno.app.sdk.feature.explore.main.domain

import com.jalveno.app.sdk.api.explore.main.entity.ExploreContentState
import javax.inject.Inject

internal class InitialStateInteractor @Inject constructor(
) {
    fun getEmptyContentState(): ExploreContentState {
        return ExploreContentState.Empty
    }
}
