/*
 * Main explore filter; with no argument, the period is Period.Change24H.
 */
package com.jalveno.app.sdk.api.explore.main.entity

import com.jalveno.app.sdk.api.explore.entity.Period

data class ExploreMainFilter(
  val period: Period = Period.Change24H,
)
