/*
 * Builds explore categories from JSON asset files under mocks/ parsed with Moshi, not from a
 * remote source. load parses the category list, then fills each category with coins from the file
 * matching its type, converting each coin through its one-month payload. The result is one
 * CategoryData per category entry, in file order.
 */
package com.jalveno.app.sdk.feature.explore.main.data

import android.content.Context
import com.jalveno.app.base.resources.readAssetText
import com.jalveno.app.sdk.api.explore.entity.CategoryType
import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.api.explore.main.entity.CategoryData
import com.jalveno.app.sdk.feature.explore.coins.data.network.entity.CategoryDto
import com.jalveno.app.sdk.feature.explore.coins.data.network.entity.CoinDto
import com.jalveno.app.sdk.feature.explore.main.domain.CategoriesFilterRules
import com.jalveno.app.sdk.feature.explore.main.domain.ExploreRepository
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.delay
import javax.inject.Inject

internal class ExploreRepositoryBenchmarkImpl @Inject constructor(
  moshi: Moshi,
  private val context: Context,
) : ExploreRepository {

  private val categoriesAdapter: JsonAdapter<List<CategoryDto>>
  private val coinsAdapter: JsonAdapter<List<CoinDto>>

  /**
   * Moshi needs a parameterized List type to adapt a JSON array. Both adapters are built once here
   * and reused by every load.
   */
  init {
    val listCategoryType = Types.newParameterizedType(List::class.java, CategoryDto::class.java)
    val listCoinType = Types.newParameterizedType(List::class.java, CoinDto::class.java)
    categoriesAdapter = moshi.adapter(listCategoryType)
    coinsAdapter = moshi.adapter(listCoinType)
  }

  private fun readCategoriesMock(): String {
    return context.readAssetText("mocks/categories.json")
  }

  private fun readGainersMock(): String {
    return context.readAssetText("mocks/gainers_month.json")
  }

  private fun readLosersMock(): String {
    return context.readAssetText("mocks/losers_month.json")
  }

  private fun readPopularMock(): String {
    return context.readAssetText("mocks/popular_month.json")
  }

  private fun readRecentMock(): String {
    return context.readAssetText("mocks/recent_month.json")
  }

  override suspend fun load(
    period: Period,
    categoriesFilterRules: CategoriesFilterRules,
  ): List<CategoryData> {
    // This suspends for one millisecond, so load yields and honours cancellation before any file
    // is read.
    delay(1)
    // The !! throws NullPointerException if an asset holds the JSON literal null, since fromJson
    // then returns null.
    return categoriesAdapter.fromJson(readCategoriesMock())!!.map {
      val category = it.payload
      // All and Other get empty lists, and the other four types each read their own file. For
      // example, categories [Popular, All] give two results: Popular with the coins of
      // popular_month.json and All with none.
      val coins = (when(category.type) {
        CategoryType.All -> listOf()
        CategoryType.Popular -> coinsAdapter.fromJson(readPopularMock())
        CategoryType.Gainers -> coinsAdapter.fromJson(readGainersMock())
        CategoryType.Losers -> coinsAdapter.fromJson(readLosersMock())
        CategoryType.Recent -> coinsAdapter.fromJson(readRecentMock())
        CategoryType.Other -> listOf()
      })!!
        .mapNotNull { it.payload(Period.Change1M) }
      CategoryData(category = category, coins = coins)
    }
  }
}
