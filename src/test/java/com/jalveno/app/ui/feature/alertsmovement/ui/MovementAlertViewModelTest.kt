/*
 * Runs the movement alert view model against the stub backend for a signed-in user. One test
 * creates a drop alert; the other edits an alert posted straight to the backend. The lazy scope
 * must exist before any view model is made, and viewModel forces it by touching it. Results are
 * read back from the backend's /v3/alerts list and from the logged app events.
 */
package com.jalveno.app.ui.feature.alertsmovement.ui

import com.github.terrakok.cicerone.Router
import com.jalveno.app.sdk.api.alerts.storage.AlertsFeatures
import com.jalveno.app.sdk.api.alerts.entity.getData
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.alerts.di.featuresModule
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.cryptocurrencies.di.cryptoCurrenciesFeatureModule
import com.jalveno.app.sdk.feature.explore.coininfo.di.exploreCoinInfoFeatureModule
import com.jalveno.app.sdk.feature.only
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.navigation.FlowRouter
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.test.core.app.ApplicationProvider
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** Movement (percent change) alerts made and edited through the screen's view model on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class MovementAlertViewModelTest {

    @get:Rule
    val env = MarketBackendEnv(signedIn = true)

    private val scope by lazy {
        env.scope(
            featuresModule("Alerts"), exploreCoinInfoFeatureModule(isBenchmarkBuild = false),
            cryptoCurrenciesFeatureModule(), cryptoCurrenciesDataFeatureModule(),
            module {
                bind<FlowRouter>().toInstance(FlowRouter(Router()))
                // Delegates every ThemesFeature member to only() except the theme flow, which is
                // fixed to LIGHT.
                bind<ThemesFeature>().toInstance(object : ThemesFeature by only() {
                    override fun observeCurrentTheme() = MutableStateFlow(CurrentTheme.LIGHT)
                })
            },
        )
    }

    private fun viewModel(type: MovementAlertScreenParams.Type): MovementAlertViewModel {
        // Evaluated only for its side effect: it builds the lazy scope so ENV_SCOPE is ready
        // before the factory reads it.
        scope
        return createViewModelFactoryWithInit("ENV_SCOPE", "tmpViewModelScope", MovementAlertViewModel::class.java) {
            bind(MovementAlertScreenParams::class.java).toInstance(MovementAlertScreenParams(key = null, ticker = "btc", type = type))
        }.create(MovementAlertViewModel::class.java)
    }

    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()

    /**
     * Waits until the content is Data and casts it, so callers can read its fields at once.
     */
    private fun MovementAlertViewModel.data() =
        env.await({ viewStateFlow.value.content }) { it is ContentViewState.Data } as ContentViewState.Data

    private fun alerts() = env.call("GET", "/v3/alerts?limit=20&offset=0").getJSONArray("items")

    @Test
    fun aDropChosenOnTheRulerIsSavedWithItsFrequencyAsANewAlert() {
        val viewModel = viewModel(MovementAlertScreenParams.Type.Create)
        viewModel.data()
        // A new alert starts in any-change mode, where the ruler does not go below zero.
        assertEquals(0, viewModel.rulerParams.value.minValue)
        // Off "any change", the ruler also reaches below zero: a drop.
        viewModel.toggleAlertEnabled()
        assertEquals(-100, env.await({ viewModel.rulerParams.value.minValue }) { it == -100 })
        // On the ruler, -15 is a 15% drop. The backend stores it as targetPercentDrop 15 and
        // leaves targetPercentRaise null.
        viewModel.onPercentChanged(-15)
        viewModel.onRulerDoneClick()
        // TwiceADay is expected to reach the backend as the 12hours frequency.
        viewModel.onFrequencySelected("TwiceADay")
        viewModel.saveAlert()
        // Waits until the text moves past the initial 0%, then expects it to read -15% before the
        // save is sent.
        assertEquals("-15%", env.await({ viewModel.data().percentState.percentText.getString(context) }) { it != "0%" })
        viewModel.onSaveClick()

        // The AlertCreateSuccess event marks the save as done, so the backend list can be read
        // without polling.
        val created = env.await({ env.events.logged.filterIsInstance<AppEvent.Alerts.AlertCreateSuccess>() }) { it.isNotEmpty() }
        assertEquals("btc", created.single().coin)
        val alert = alerts().getJSONObject(0)
        assertEquals("movement", alert.getString("type"))
        assertEquals(15, alert.getInt("targetPercentDrop"))
        assertEquals(JSONObject.NULL, alert.get("targetPercentRaise"))
        assertEquals("12hours", alert.getString("frequency"))
    }

    @Test
    fun anEditStartsFromTheAlertAndSavesTheNewPercent() {
        val id = env.call(
            "POST", "/v3/alerts", """{"type":"movement","ticker":"btc","frequency":"once","targetPercentRaise":10,"targetPercentDrop":10}"""
        ).getString("id")
        // Loads btc's alerts into the shared feature first, so the list holds the posted alert
        // before the edit view model opens it by id.
        val feature = scope.getInstance(AlertsFeatures::class.java).getOrCreate(ticker = "btc")
        feature.loadAlerts()
        env.await({ feature.state.value.listState.getData()?.list.orEmpty() }) { it.isNotEmpty() }

        val viewModel = viewModel(MovementAlertScreenParams.Type.Update(id))
        // Both targets set: "any change", so the ruler starts at 10 on 0..100.
        assertEquals(0, env.await({ viewModel.rulerParams.value }) { it.defaultValue == 10 }.minValue)
        viewModel.onPercentChanged(25)
        viewModel.onRulerDoneClick()
        viewModel.onSaveClick()

        // In any-change mode one value sets both targets. So 25 should appear as both raise and
        // drop, while frequency stays once, as posted.
        val alert = env.await({ alerts().getJSONObject(0) }) { it.optInt("targetPercentRaise") == 25 }
        assertEquals(25, alert.getInt("targetPercentDrop"))
        assertEquals("once", alert.getString("frequency"))
    }
}
