package com.jalveno.app.sdk.api.explore.main.entity

/**
 * Only Data and DataAndLoading carry data. Every Empty variant yields null.
 */
fun getExploreData(state: ExploreContentState): ExploreData? = when (state) {
  is ExploreContentState.Data -> state.data
  is ExploreContentState.DataAndLoading -> state.data
  is ExploreContentState.Empty,
  is ExploreContentState.EmptyAndError,
  is ExploreContentState.EmptyAndLoading,
  -> null
}
