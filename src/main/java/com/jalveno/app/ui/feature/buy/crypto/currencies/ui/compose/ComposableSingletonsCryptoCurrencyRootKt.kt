/*
 * Keeps composable lambdas as singleton values, each built once when the object is first
 * initialized and then shared by every caller. The public root lambda draws a ScopeContent for a
 * given scope and size, tinted with the theme's outline color. The private preview lambda builds a
 * fixed CryptoCurrenciesViewState and hands it to CryptoCurrencyRoot. That state has an empty
 * search query, a popular section with three coin rows, and an all section with two coin rows, all
 * showing the same ZAR coin.
 */
package com.jalveno.app.ui.feature.buy.crypto.currencies.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.theme.ThemeAccessors
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.ui.feature.buy.crypto.currencies.R
import com.jalveno.app.ui.feature.buy.crypto.currencies.ui.entity.ContentViewState
import com.jalveno.app.ui.feature.buy.crypto.currencies.ui.entity.CryptoCurrenciesViewState
import com.jalveno.app.ui.feature.buy.crypto.currencies.ui.entity.ListItemViewState
import com.jalveno.app.ui.feature.buy.crypto.currencies.ui.entity.SearchViewState
import uikit.ContentScope
import uikit.ScopeContent

/**
 * The suppression covers every detekt finding in the whole object, not one chosen rule.
 */
@Suppress("detekt")
object ComposableSingletonsCryptoCurrencyRootKt {
    /**
     * The lambda is created once, so each use gets the same instance, while the outline color is
     * looked up again each time the lambda body runs rather than fixed at creation.
     */
    val rootContent: @Composable (ContentScope, Dp) -> Unit = drawRootContent()

    /**
     * The Boolean argument is ignored by the lambda, so the preview renders the same state
     * whatever value is passed.
     */
    private val previewContent: @Composable (Boolean) -> Unit = drawPreviewContent()


    /**
     * The scope and size are forwarded unchanged, so any sizing or layout decision is left to
     * ScopeContent.
     */
    private fun drawRootContent(): @Composable (ContentScope, Dp) -> Unit = { scope: ContentScope, size: Dp ->
        ScopeContent(scope, size, color = ThemeAccessors.getColors().outline)
    }


    // Sample state used to preview the screen.
    private fun drawPreviewContent(): @Composable (Boolean) -> Unit = { _: Boolean ->

        var state = SearchViewState("")
        var viewState =  CryptoCurrenciesViewState(searchViewState = state,
            contentViewState = ContentViewState.Data(
                listOf(
                    ListItemViewState.Section(TextResource.fromRes(R.string.section_popular_title), "section_popular"),
                    ListItemViewState.Coin(
                        symbol = "",
                        fullName = "South African Rand",
                        ticker = "ZAR",
                        iconUrl = "https://web-api.example/api/api-mobile-colors/zar.png",
                        network = "",
                        primaryColorNetwork = "#744412",
                        secondaryColorNetwork = "#fed8a5"),
                    ListItemViewState.Coin(
                        symbol = "",
                        fullName = "South African Rand",
                        ticker = "ZAR",
                        iconUrl = "https://web-api.example/api/api-mobile-colors/zar.png",
                        network = "",
                        primaryColorNetwork = "#744412",
                        secondaryColorNetwork = "#fed8a5"),
                    ListItemViewState.Coin(
                        symbol = "",
                        fullName = "South African Rand",
                        ticker = "ZAR",
                        iconUrl = "https://web-api.example/api/api-mobile-colors/zar.png",
                        network = "",
                        isSelected = false),
                    ListItemViewState.Section(TextResource.fromRes(R.string.section_all_title), "section_all"),
                    ListItemViewState.Coin(
                        symbol = "",
                        fullName = "South African Rand",
                        ticker = "ZAR",
                        iconUrl = "https://web-api.example/api/api-mobile-colors/zar.png",
                        network = "",
                        isSelected = false),
                    ListItemViewState.Coin(
                        symbol = "",
                        fullName = "South African Rand",
                        ticker = "ZAR",
                        iconUrl = "https://web-api.example/api/api-mobile-colors/zar.png",
                        network = "",
                        isSelected = false)
                ),
                false
            )
        )
        CryptoCurrencyRoot(viewState)

    }
}
