/*
 * Holds two composable lambdas as singleton values. The first draws a Label for the given
 * LabelData and Dp size, always with the compact body2 text style. The second builds a fixed
 * FiatCurrenciesViewState.Data and passes it to FiatCurrencyRoot.
 */
package com.jalveno.app.ui.feature.buy.fiat.currencies.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.ui.feature.buy.fiat.currencies.R
import com.jalveno.app.ui.feature.buy.fiat.currencies.ui.entity.DataViewState
import com.jalveno.app.ui.feature.buy.fiat.currencies.ui.entity.FiatCurrenciesViewState
import com.jalveno.app.ui.feature.buy.fiat.currencies.ui.entity.ItemViewState
import com.jalveno.app.ui.feature.buy.fiat.currencies.ui.entity.SearchViewState
import label.Label
import label.LabelData
import typography.TypographyAccessors

internal object ComposableSingletonsFiatCurrencyRootKt {
  /**
   * Callers choose the data and the size, but the text style is fixed here and cannot be
   * overridden.
   */
  val `lambda-1`: @Composable (LabelData, Dp) -> Unit = { data, size ->
    Label(data, size, textStyle = TypographyAccessors.compactTypography.body2)
  }

  // Preview content; the Boolean argument is not used.
  val `lambda-2`: @Composable (Boolean) -> Unit = { _ ->
    FiatCurrencyRoot(state = FiatCurrenciesViewState.Data(
        data = DataViewState(
                listOf(ItemViewState.SectionName(TextResource.fromRes(R.string.popular_currencies)), ItemViewState.ClickableItem("South African Rand", "ZAR", "https://web-api.app.example/api/api-mobile-colors/zar.png"), ItemViewState.ClickableItem("South African Rand", "ZAR", "https://web-api.app.example/api/api-mobile-colors/zar.png", true), ItemViewState.ClickableItem("South African Rand", "ZAR", "https://web-api.app.example/api/api-mobile-colors/zar.png"), ItemViewState.SectionName(TextResource.fromRes(R.string.all_currencies)), ItemViewState.ClickableItem("South African Rand", "ZAR", "https://web-api.app.example/api/api-mobile-colors/zar.png", true), ItemViewState.ClickableItem("South African Rand", "ZAR", "https://web-api.app.example/api/api-mobile-colors/zar.png", false)),
        ),
        search = SearchViewState("")
    ))
  }
}
