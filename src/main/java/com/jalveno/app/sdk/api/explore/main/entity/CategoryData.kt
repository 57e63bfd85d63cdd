/*
 * Pairs one category with the coins listed under it, in list order.
 */
package com.jalveno.app.sdk.api.explore.main.entity

import com.jalveno.app.sdk.api.explore.entity.Category
import com.jalveno.app.sdk.api.explore.entity.Coin

data class CategoryData(
  val category: Category,
  val coins: List<Coin>,
)
