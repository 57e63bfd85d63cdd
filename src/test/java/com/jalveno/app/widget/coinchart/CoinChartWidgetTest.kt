/*
 * Tests the coin chart widget's view model for "btc" with the real chart, coin-info and alerts
 * modules, and fakes for login, the auth flow and the top flow. model() opens the scope, starts
 * the chart's auto refresh and the coin-info refresh, then creates the model with
 * CoinChartWidgetParams in a temporary scope. Period buttons and point selections drive chartState
 * and infoState in viewStateFlow. Create-alert clicks either forward to the auth screen through
 * the recording router or emit a view event. The last test renders CoinChartRoot through the
 * compose rule to check that re-adding it does not duplicate the dialog.
 */
package com.jalveno.app.widget.coinchart

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.jalveno.app.recordingRouter
import com.jalveno.app.sdk.api.alerts.storage.AlertsFeatures
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.explore.coinchart.entity.Period
import com.jalveno.app.sdk.api.explore.coinchart.storage.ExploreCoinChartFeatures
import com.jalveno.app.sdk.api.explore.coininfo.storage.ExploreCoinInfoFeatures
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.alerts.di.featuresModule
import com.jalveno.app.sdk.feature.explore.coinchart.di.exploreCoinChartFeatureModule
import com.jalveno.app.sdk.feature.explore.coininfo.di.exploreCoinInfoFeatureModule
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.widget.coinchart.ui.CoinChartViewEvent
import com.jalveno.app.widget.coinchart.ui.CoinChartViewModel
import com.jalveno.app.widget.coinchart.ui.CoinChartViewModelImpl
import com.jalveno.app.widget.coinchart.ui.compose.ChartState
import com.jalveno.app.widget.coinchart.ui.compose.CoinChartRoot
import com.jalveno.app.widget.coinchart.ui.compose.chart.Point
import com.jalveno.app.widget.coinchart.ui.compose.chart.SelectionType
import com.jalveno.app.widget.coinchart.ui.compose.info.InfoState
import com.jalveno.app.widget.coinchart.ui.compose.period.PeriodButtonState
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.navigation.animation.AnimatedScreen
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.MainTheme
import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The coin chart's view model as CoinChartRoot gets it from ENV_SCOPE, on the stub backend's BTC chart. */
@RunWith(RobolectricTestRunner::class)
class CoinChartWidgetTest {

    @get:Rule
    val env = MarketBackendEnv()

    /**
     * Used only by the test that renders CoinChartRoot.
     */
    @get:Rule
    val compose = createComposeRule()

    /**
     * Starts signed out; tests switch it to Authorized to change what create-alert does.
     */
    private val login = MutableStateFlow<LoginState>(LoginState.Unauthorized)
    /**
     * Compared as Forward(authScreen), so navigation must carry this exact screen.
     */
    private val authScreen = AnimatedScreen { Fragment() }
    private val navigated = mutableListOf<Command>()
    /**
     * Each navigation command the model issues is appended to navigated.
     */
    private val router = recordingRouter { navigated += it }
    /**
     * Set by model() and read later to reach the same AlertsFeatures instance the model uses.
     */
    private lateinit var scope: Scope

    /** The model, with the chart and coin info started as the coin overview starts them. */
    private fun model(): CoinChartViewModel {
        scope = env.scope(
            exploreCoinChartFeatureModule(isBenchmarkBuild = false), exploreCoinInfoFeatureModule(isBenchmarkBuild = false),
            featuresModule("Alerts"),
            module {
                // Each fake is built by only() from a single value: the login flow, the auth
                // screen and the recording router.
                bind<AuthLoginFeature>().toInstance(only { login })
                bind<UiAuthFlowFeature>().toInstance(only { authScreen })
                bind<UiTopFlowFeature>().toInstance(only { router })
            },
        )
        // Without this refresh, chartState for "btc" has no points to reach Data.
        scope.getInstance(ExploreCoinChartFeatures::class.java).getOrCreate("btc").startAutoRefresh()
        scope.getInstance(ExploreCoinInfoFeatures::class.java).getByTicker("btc").refresh()
        return createViewModelFactoryWithInit("ENV_SCOPE", "tmpViewModelScope", CoinChartViewModelImpl::class.java) {
            bind(CoinChartWidgetParams::class.java).toInstance(CoinChartWidgetParams("btc"))
        }.create(CoinChartViewModel::class.java)
    }

    private fun text(resource: TextResource) = ApplicationProvider.getApplicationContext<Context>().asString(resource)

    /**
     * Waits for a Data chart of the given period, so the result after a period switch is the new
     * chart, not the old one.
     */
    private fun CoinChartViewModel.chart(period: Period) =
        env.await({ viewStateFlow.value.chartState }) { it is ChartState.Data && it.state.period == period } as ChartState.Data

    /** A period button loads that period's chart; a touched point shows its moment, a second one the change between them. */
    @Test
    fun periodAndPointSelection() {
        val model = model()
        // Day is the period the model starts on.
        val day = model.chart(Period.Day)
        val info = env.await({ model.viewStateFlow.value.infoState }) { it is InfoState.Period } as InfoState.Period
        assertEquals("1.00 BTC", text(info.priceBase))
        assertEquals(PeriodButtonState.Chosen, model.viewStateFlow.value.periodChoiceState.dayButtonState)

        model.on1Week()
        val week = model.chart(Period.Week)
        assertEquals(PeriodButtonState.Chosen, model.viewStateFlow.value.periodChoiceState.weekButtonState)
        assertEquals(PeriodButtonState.Idle, model.viewStateFlow.value.periodChoiceState.dayButtonState)
        // The week chart loaded its own points rather than reusing the day's.
        assertTrue(week.state.points != day.state.points)

        val points = week.state.points
        // One selected point gives a single-moment info state.
        model.onFirstPointSelected(0, points[0])
        assertTrue(model.viewStateFlow.value.infoState is InfoState.Moment)
        // A second point turns it into a range between the two points.
        model.onSecondPointSelected(points.lastIndex, points.last())
        val part = model.viewStateFlow.value.infoState as InfoState.PartOfPeriod
        // The expected colour and sign come from the data: last price above first means Positive
        // and "+".
        val rising = points.last().price > points[0].price
        assertEquals(if (rising) SelectionType.Positive else SelectionType.Negative,
            (model.viewStateFlow.value.chartState as ChartState.Data).state.selectionType)
        assertTrue(part.priceChange.startsWith(if (rising) "+" else "-"))

        // Dropping the first point ends the range: the info goes back to the whole period and the
        // colour to Neutral.
        model.onFirstPointUnselected()
        assertTrue(model.viewStateFlow.value.infoState is InfoState.Period)
        assertEquals(SelectionType.Neutral, (model.viewStateFlow.value.chartState as ChartState.Data).state.selectionType)
    }

    /** The change between two points is later minus earlier, whichever is touched first; 50 then 60 is +20 %. */
    @Test
    fun rangeChangeRules() {
        val model = model()
        model.chart(Period.Day)
        val early = Point(1_000L, BigDecimal(50))
        val late = Point(2_000L, BigDecimal(60))
        // The 60 point is touched first at index 5 and the 50 point second at index 2; the range
        // runs from index 2 to 5, so 60 - 50 gives +$10 and 10 / 50 gives +20%.
        model.onFirstPointSelected(5, late)
        model.onSecondPointSelected(2, early)
        val part = model.viewStateFlow.value.infoState as InfoState.PartOfPeriod
        assertEquals("+$10", part.priceChange)
        assertEquals("+20%", text(part.priceChangePercentState!!.text))

        model.onFirstPointSelected(2, late)
        // Only the indexes are swapped (60 at index 2, 50 at index 5) with the timestamps
        // unchanged, and the sign flips, so the direction follows the index order.
        model.onSecondPointSelected(5, early)
        assertEquals(SelectionType.Negative, (model.viewStateFlow.value.chartState as ChartState.Data).state.selectionType)
        // A second point at the same index as the first still yields a range state.
        model.onSecondPointSelected(2, early)
        assertTrue(model.viewStateFlow.value.infoState is InfoState.PartOfPeriod)
    }

    /** Create alert: signed out it opens sign-in, signed in it opens the dialog; the tooltip is shown once. */
    @Test
    fun createAlertAndTooltip() {
        val model = model()
        val events = mutableListOf<CoinChartViewEvent>()
        // Collected on the model's own scope, which the model cancels when it is cleared.
        model.viewModelScope.launch { model.eventsFlow.collect { events += it } }

        model.onCreateAlertClick()
        // Signed out, the click navigates to the auth screen instead of emitting an event.
        assertEquals(listOf<Command>(Forward(authScreen)), env.await({ navigated.toList() }) { it.isNotEmpty() })
        login.value = LoginState.Authorized
        model.onCreateAlertClick()
        env.await({ events.toList() }) { it.isNotEmpty() }
        // Signed in, the click emits the dialog event and navigates nowhere new.
        assertEquals(listOf(CoinChartViewEvent.OpenCreateAlertDialogBottomSheet), events)
        // Both clicks are logged, whether signed in or out.
        assertEquals(2, env.events.logged.count { it == AppEvent.Alerts.OnCreateFromCoinOverviewClick })

        val alerts = scope.getInstance(AlertsFeatures::class.java).getOrCreate(ticker = "btc")
        // The tooltip flag is set until the tooltip is reported shown, then it stays false.
        assertTrue(alerts.alertsState.value)
        model.onAlertsTooltipShown()
        assertFalse(alerts.alertsState.value)
    }

    /** A chart hidden and shown again on the same screen opens the create-alert dialog once per click. */
    @Test
    fun aChartShownAgainOpensTheAlertDialogOnce() {
        val model = model()
        login.value = LoginState.Authorized
        val shown = mutableStateOf(true)
        var opened = 0
        // Each click that reaches this root increments opened.
        compose.setContent { MainTheme { if (shown.value) CoinChartRoot(params = CoinChartWidgetParams("btc"), model = model, onOpenCreateAlert = { opened++ }) } }
        shown.value = false
        // Waiting here lets the removal settle before the root is added back.
        compose.waitForIdle()
        shown.value = true
        compose.waitForIdle()

        model.onCreateAlertClick()
        compose.waitUntil { opened > 0 }
        compose.waitForIdle()
        // Exactly one open per click: the removed composition does not also handle the event.
        assertEquals(1, opened)
    }
}
