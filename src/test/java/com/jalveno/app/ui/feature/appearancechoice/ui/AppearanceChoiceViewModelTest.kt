/*
 * Checks the appearance view model end to end with the real themes module. Every ThemeChoiceMode
 * is offered by name in enum order. Picking DARK sets it on ThemesFeature, marks it selected and
 * logs the settings event.
 */
package com.jalveno.app.ui.feature.appearancechoice.ui

import com.github.terrakok.cicerone.Router
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.SettingsAppearance
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.ThemeChoiceMode
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.themes.di.createThemesModule
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.navigation.FlowRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The appearance screen's choice goes to the themes feature, and the list marks it. */
@RunWith(RobolectricTestRunner::class)
class AppearanceChoiceViewModelTest {

    @get:Rule
    val env = MarketBackendEnv()

    @Test
    fun theChosenAppearanceIsAppliedAndShownSelected() {
        // Unlike the alert tests, this env is not signed in; only themes and a router are bound.
        val scope = env.scope(createThemesModule(), module { bind<FlowRouter>().toInstance(FlowRouter(Router())) })
        val viewModel = createViewModelFactory("ENV_SCOPE", AppearanceChoiceViewModel::class.java)
            .create(AppearanceChoiceViewModel::class.java)
        assertEquals(ThemeChoiceMode.values().map { it.name }, viewModel.uiState.value.items.map { it.id })

        viewModel.changeAppearance(viewModel.uiState.value.items.single { it.id == ThemeChoiceMode.DARK.name })

        // Asserted at once, with no wait: changeAppearance is expected to have set the mode by the
        // time it returns, while the list's selection may update later and is awaited.
        assertEquals(ThemeChoiceMode.DARK, scope.getInstance(ThemesFeature::class.java).themeChoiceMode)
        val shown = env.await({ viewModel.uiState.value.items }) { items -> items.single { it.isSelected }.id == ThemeChoiceMode.DARK.name }
        assertEquals(ThemeChoiceMode.DARK.name, shown.single { it.isSelected }.id)
        assertTrue(env.events.logged.contains(AppEvent.OnSettings.ChangeAppearance(SettingsAppearance.DARK)))
    }
}
