/*
 * Redux state for the news filter, with optional start and end dates and an optional
 * Long-to-Boolean providers map.
 */
package com.jalveno.app.sdk.api.explore.news.main.entity

import com.jalveno.app.base.domain.redux.ReduxState
import java.util.Date

data class NewsFilter(
    val startTime: Date?,
    val endTime: Date?,
    val providersConfig: Map<Long, Boolean>?
) : ReduxState
