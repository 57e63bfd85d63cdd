/*
 * Tests the exchange bonus banner's view model as a factory builds it from ENV_SCOPE. model()
 * binds fakes for the top flow, the exchange flow and tab selection, then binds the widget params
 * in a child scope. The displayed amount picks the banner: 30 and 100 each get their own image and
 * texts. 75 gets the level-4 texts with the amount in them and no image. updateParams changes the
 * state later, not at once, so the test waits after each change. openExchange is checked through
 * the recorded tab selection.
 */
package com.jalveno.app.widget.exchangebonus

import com.github.terrakok.cicerone.Router
import com.jalveno.app.R
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.widget.exchangebonus.ui.ExchangeBonusViewModel
import com.jalveno.app.widget.exchangebonus.ui.ExchangeBonusViewModelImpl
import com.jalveno.app.widget.exchangebonus.ui.ExchangeBonusViewState
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.navigation.FlowRouter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The exchange bonus banner's view model as ExchangeBonusRoot gets it from ENV_SCOPE. */
@RunWith(RobolectricTestRunner::class)
class ExchangeBonusWidgetTest {

    @get:Rule
    val env = MarketBackendEnv()

    /**
     * Each selectTab call as a tab and cause pair, in call order.
     */
    private val selectedTabs = mutableListOf<Pair<Tab, TabSelectionCause>>()

    /**
     * Builds the scope and the view model for the given params; the test calls it only once.
     */
    private fun model(params: ExchangeBonusWidgetParams): ExchangeBonusViewModel {
        env.scope(module {
            bind<UiTopFlowFeature>().toInstance(object : UiTopFlowFeature {
                // A FlowRouter over a fresh Router that nothing observes.
                override fun getFlowRouter() = FlowRouter(Router())
            })
            bind<UiExchangeFlowFeature>().toInstance(object : UiExchangeFlowFeature by only() {
                // The exchange flow gets the same kind of router for any calculator id.
                override fun getFlowRouter(exchangeCalcId: String) = FlowRouter(Router())
            })
            bind<UiNavigationTabsFeature>().toInstance(object : UiNavigationTabsFeature by only() {
                // Records the call instead of switching tabs.
                override fun selectTab(tab: Tab, cause: TabSelectionCause) { selectedTabs += tab to cause }
            })
        })
        // The params are bound in the temporary child scope, so each model sees the params it was
        // created with.
        return createViewModelFactoryWithInit("ENV_SCOPE", "tmpViewModelScope", ExchangeBonusViewModelImpl::class.java) {
            bind(ExchangeBonusWidgetParams::class.java).toInstance(params)
        }.create(ExchangeBonusViewModel::class.java)
    }

    /** The bonus amount picks the banner; other amounts get the level-4 texts with that amount and no image; the button opens the exchange tab. */
    @Test
    fun amountPicksTheBannerAndTheButtonOpensExchange() {
        // Amount 30 gives banner 1; 14 is the period in days.
        val model = model(ExchangeBonusWidgetParams(displayedAmount = 30, periodDays = 14))
        // The whole state is compared. The period comes through as the Long 14L, so TextResource
        // equality also checks the argument's type.
        assertEquals(
            ExchangeBonusViewState(
                imageId = R.drawable.exchange_bonus_1_image,
                title = TextResource.fromRes(R.string.exchange_bonus_1_title),
                description = TextResource.fromRes(R.string.exchange_bonus_1_description, 14L),
                buttonText = TextResource.fromRes(R.string.exchange_bonus_1_button_text),
                showButtonIcon = false,
            ),
            model.state.value,
        )

        // Amount 100 gives banner 3; the wait ends once its image appears.
        model.updateParams(ExchangeBonusWidgetParams(displayedAmount = 100, periodDays = 7))
        env.await({ model.state.value.imageId }) { it == R.drawable.exchange_bonus_3_image }
        // The description carries the new period, 7L.
        assertEquals(TextResource.fromRes(R.string.exchange_bonus_3_description, 7L), model.state.value.description)

        // An amount that picks neither banner above.
        model.updateParams(ExchangeBonusWidgetParams(displayedAmount = 75, periodDays = 7))
        // A null image marks the fallback state.
        val other = env.await({ model.state.value }) { it.imageId == null }
        // The level-4 title takes the amount itself (75, an Int).
        assertEquals(TextResource.fromRes(R.string.exchange_bonus_4_title, 75), other.title)
        // The description takes the amount and then the period, in that order.
        assertEquals(TextResource.fromRes(R.string.exchange_bonus_4_description, 75, 7L), other.description)
        // The button icon shows here but not for banner 1.
        assertEquals(true, other.showButtonIcon)

        model.openExchange()
        // Exactly one selection: the Exchange tab, with APP_NAVIGATION as the cause.
        assertEquals(listOf(Tab.EXCHANGE to TabSelectionCause.APP_NAVIGATION), selectedTabs)
    }
}
