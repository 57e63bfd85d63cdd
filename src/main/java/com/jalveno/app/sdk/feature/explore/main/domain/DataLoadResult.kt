/*
 * Result of loading the explore screen data: the ExploreData on success, or a single ExploreError
 * case with no recoverable split.
 */
package com.jalveno.app.sdk.feature.explore.main.domain

import com.jalveno.app.sdk.api.explore.main.entity.ExploreData
import com.jalveno.app.sdk.api.explore.main.entity.ExploreError

internal sealed interface DataLoadResult {
    class Success(val data: ExploreData) : DataLoadResult
    class Error(val cause: ExploreError) : DataLoadResult
}
