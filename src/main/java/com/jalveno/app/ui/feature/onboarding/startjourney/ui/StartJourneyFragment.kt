/*
 * Hosts the start journey onboarding screen as Compose content inside a view-based fragment. In
 * onCreate it injects itself from the Toothpick scope named by getScopeName and builds
 * StartJourneyViewModel from a factory for that scope. onViewCreated then puts the Compose root
 * into the layout's compose view. onResume and onPause pair up: on resume the view model is told
 * the screen is shown and the current bar icon styles are saved and replaced, and on pause the
 * view model is told it is hidden and the saved styles are put back.
 */
package com.jalveno.app.ui.feature.onboarding.startjourney.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setDIScopeContent
import com.jalveno.app.base.presentation.fragment.isNavigationBarLight
import com.jalveno.app.base.presentation.fragment.isStatusBarLightForFragment
import com.jalveno.app.base.presentation.fragment.setNavigationBarDarkIcons
import com.jalveno.app.base.presentation.fragment.setStatusBarDarkIcons
import com.jalveno.app.ui.feature.onboarding.startjourney.R
import com.jalveno.app.ui.feature.onboarding.startjourney.databinding.FragmentComposeBinding
import com.jalveno.app.ui.feature.onboarding.startjourney.ui.compose.OnboardingStartJourneyRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.getScopeName
import javax.inject.Inject
import kotlin.properties.Delegates
import toothpick.Scope
import toothpick.Toothpick

class StartJourneyFragment : RealDestroyFragment(R.layout.fragment_compose) {

    private val binding by viewBinding(FragmentComposeBinding::bind)

    /**
     * Delegates.notNull throws if these are read before they are set; they are set in onResume,
     * which always runs before the onPause that reads them.
     */
    private var isStatusBarsDarkIcons: Boolean by Delegates.notNull()
    private var isNavigationBarsDarkIcons: Boolean by Delegates.notNull()

    @Inject
    lateinit var scope: Scope

    /**
     * Injection runs before super.onCreate, so scope is already set when onViewCreated later reads
     * it in setupContent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = getScopeName()
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)

        val viewModelFactory = createViewModelFactory(scopeName, StartJourneyViewModel::class.java)
        viewModel = ViewModelProvider(this, viewModelFactory)[StartJourneyViewModel::class.java]
    }

    /**
     * The bars are restored before super.onPause, so the next screen starts with the icon styles
     * saved on resume.
     */
    override fun onPause() {
        viewModel.onScreenHide()
        restoreSystemBars()
        super.onPause()
    }

    /**
     * The bar styles are saved only after super.onResume has run, so they reflect the state when
     * this screen becomes visible.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onScreenShow()
        saveSystemBarsAndHide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
    }

    /**
     * Assigned in onCreate, so it is ready before onResume and onPause call into it.
     */
    internal lateinit var viewModel: StartJourneyViewModel

    private fun restoreSystemBars() {
        setStatusBarDarkIcons(isStatusBarsDarkIcons)
        setNavigationBarDarkIcons(isNavigationBarsDarkIcons)
    }

    // Remembers the current system bar icon styles and switches both bars to light icons
    private fun saveSystemBarsAndHide() {
        // The saved flag takes whether each bar is currently light, and restoreSystemBars passes
        // it back to the matching dark-icons setter.
        isStatusBarsDarkIcons = isStatusBarLightForFragment()
        isNavigationBarsDarkIcons = isNavigationBarLight()
        setStatusBarDarkIcons(false)
        setNavigationBarDarkIcons(false)
    }

    private fun setupContent() {
        // The injected scope's name is cast to String and passed to setDIScopeContent along with
        // the Compose content. A name that is not a String throws ClassCastException here.
        binding.composeView.setDIScopeContent(scope.name as String) {
            ChMainTheme {
                OnboardingStartJourneyRoot()
            }
        }
    }

    companion object
}
