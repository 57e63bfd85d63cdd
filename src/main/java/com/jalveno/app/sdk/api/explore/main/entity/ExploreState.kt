/*
 * Content state as a closed set: empty, loading or failed with no data, or data with or without a
 * reload running.
 */
package com.jalveno.app.sdk.api.explore.main.entity

import com.jalveno.app.base.domain.redux.ReduxState

sealed interface ExploreContentState : ReduxState {
    object Empty : ExploreContentState
    object EmptyAndLoading : ExploreContentState
    data class EmptyAndError(val cause: ExploreError) : ExploreContentState
    data class Data(val exploreData: ExploreData) : ExploreContentState
    data class DataAndLoading(val exploreData: ExploreData) : ExploreContentState
}

/**
 * Returns data from both data-holding states and null otherwise; naming every case keeps the when
 * exhaustive without else.
 */
fun ExploreContentState.getExploreData(): ExploreData? = when (val state = this) {
  is ExploreContentState.Data -> state.exploreData
  is ExploreContentState.DataAndLoading -> state.exploreData
  is ExploreContentState.Empty,
  is ExploreContentState.EmptyAndError,
  is ExploreContentState.EmptyAndLoading,
  -> null
}
