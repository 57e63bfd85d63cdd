/*
 * Turns widget params into a view state and routes the user to the exchange screen. A mutable
 * params flow feeds a derived state flow, so each params change passes through createViewState.
 * The bonus amount selects one of four fixed presentations, and any other amount gets a generic
 * one. openExchange calls three navigation features in a fixed order.
 */
package com.jalveno.app.widget.exchangebonus.ui

import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.extentions.mapStateFlow
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.widget.exchangebonus.ExchangeBonusWidgetParams
import com.jalveno.app.R
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

internal class ExchangeBonusViewModelImpl @Inject constructor(
    private val topFlowFeature: UiTopFlowFeature,
    private val navigationTabsFeature: UiNavigationTabsFeature,
    private val exchangeFlowFeature: UiExchangeFlowFeature,
    params: ExchangeBonusWidgetParams,
) : ExchangeBonusViewModel() {

    /**
     * This is the single source of truth for state; updateParams writes here and nothing else
     * does.
     */
    private val paramsState = MutableStateFlow(params)

    /**
     * The eager start and seeded initial value give state a valid value from the start, before any
     * collector subscribes.
     */
    override val state: StateFlow<ExchangeBonusViewState> = paramsState.mapStateFlow(viewModelScope) { params ->
        params.createViewState()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, paramsState.value.createViewState())

    override fun updateParams(value: ExchangeBonusWidgetParams) {
        // MutableStateFlow compares values with equals, so passing params equal to the current
        // ones emits nothing new.
        paramsState.update { value }
    }

    /**
     * Amounts are matched exactly against the companion constants, and periodDays is always passed
     * as a format argument to the description. For example, an amount of 50 with 7 days gives the
     * level-2 image and texts with 7 in the description. An amount of 75 falls to the else branch:
     * no image, and the level-4 title and description formatted with 75.
     */
    private fun ExchangeBonusWidgetParams.createViewState(): ExchangeBonusViewState = when (displayedAmount) {
        // Only this level sets showButtonIcon to false and uses its own button text; every other
        // branch keeps the default icon and the shared button text.
        BONUS_LEVEL_1_AMOUNT -> ExchangeBonusViewState(
            imageId = R.drawable.exchange_bonus_1_image,
            title = TextResource.fromRes(R.string.exchange_bonus_1_title),
            description = TextResource.fromRes(R.string.exchange_bonus_1_description, periodDays),
            buttonText = TextResource.fromRes(R.string.exchange_bonus_1_button_text),
            showButtonIcon = false,
        )

        BONUS_LEVEL_2_AMOUNT -> ExchangeBonusViewState(
            imageId = R.drawable.exchange_bonus_2_image,
            title = TextResource.fromRes(R.string.exchange_bonus_2_title),
            description = TextResource.fromRes(R.string.exchange_bonus_2_description, periodDays),
            buttonText = TextResource.fromRes(R.string.exchange_bonus_button_text),
        )

        BONUS_LEVEL_3_AMOUNT -> ExchangeBonusViewState(
            imageId = R.drawable.exchange_bonus_3_image,
            title = TextResource.fromRes(R.string.exchange_bonus_3_title),
            description = TextResource.fromRes(R.string.exchange_bonus_3_description, periodDays),
            buttonText = TextResource.fromRes(R.string.exchange_bonus_button_text),
        )

        // Unlike levels 1 to 3, this level passes the amount itself into the title and
        // description.
        BONUS_LEVEL_4_AMOUNT -> ExchangeBonusViewState(
            imageId = R.drawable.exchange_bonus_4_image,
            title = TextResource.fromRes(R.string.exchange_bonus_4_title, displayedAmount),
            description = TextResource.fromRes(R.string.exchange_bonus_4_description, displayedAmount, periodDays),
            buttonText = TextResource.fromRes(R.string.exchange_bonus_button_text),
        )

        else -> ExchangeBonusViewState(
            imageId = null,
            title = TextResource.fromRes(R.string.exchange_bonus_4_title, displayedAmount),
            description = TextResource.fromRes(R.string.exchange_bonus_4_description, displayedAmount, periodDays),
            buttonText = TextResource.fromRes(R.string.exchange_bonus_button_text),
        )
    }

    /**
     * Three steps run in this order: reset the top flow router, select the exchange tab with an
     * app-navigation cause, then reset the exchange feature's "main" flow router.
     */
    override fun openExchange() {
        with(topFlowFeature) {
            getFlowRouter().backTo(null)
        }

        with(navigationTabsFeature) {
            selectTab(Tab.EXCHANGE, TabSelectionCause.APP_NAVIGATION)
        }
        with(exchangeFlowFeature) {
            getFlowRouter("main").backTo(null)
        }
    }

    /**
     * Any amount outside these four values gets the imageless fallback presentation.
     */
    private companion object {
        const val BONUS_LEVEL_1_AMOUNT = 30
        const val BONUS_LEVEL_2_AMOUNT = 50
        const val BONUS_LEVEL_3_AMOUNT = 100
        const val BONUS_LEVEL_4_AMOUNT = 150
    }
}
