/*
 * Hosts the newbie onboarding screen as a Compose tree inside a view-based fragment. In onCreate
 * it opens the Toothpick scope named by scopeName(), injects itself, and builds NewbieViewModel
 * through a factory tied to that same scope name. In onViewCreated it renders
 * OnboardingNewbiesRoot inside ChMainTheme. While resumed it turns on the view model's auto paging
 * and forces light system-bar icons; on pause it stops auto paging and puts back the icon style it
 * recorded at resume.
 */
package com.jalveno.app.ui.feature.onboarding.newbies.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.base.presentation.compose.setDIScopeContent
import com.jalveno.app.base.presentation.fragment.isNavigationBarLight
import com.jalveno.app.base.presentation.fragment.isStatusBarLightForFragment
import com.jalveno.app.base.presentation.fragment.setNavigationBarDarkIcons
import com.jalveno.app.base.presentation.fragment.setStatusBarDarkIcons
import com.jalveno.app.ui.feature.onboarding.newbies.R
import com.jalveno.app.ui.feature.onboarding.newbies.databinding.FragmentComposeBinding
import com.jalveno.app.ui.feature.onboarding.newbies.ui.compose.OnboardingNewbiesRoot
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import javax.inject.Inject
import kotlin.properties.Delegates
import toothpick.Scope
import toothpick.Toothpick

class NewbieFragment : RealDestroyFragment(R.layout.fragment_compose) {

    /**
     * Bound from the fragment's view, so it is only read from onViewCreated onward.
     */
    private val binding by viewBinding(FragmentComposeBinding::bind)

    @Inject
    lateinit var scope: Scope

    lateinit var viewModel: NewbieViewModel

    /**
     * Icon state to restore when the fragment is paused
     */
    private var isStatusBarsDarkIcons by Delegates.notNull<Boolean>()
    /**
     * Like the field above, reading this before storeSystemBarsAndReset has written it throws
     * IllegalStateException, so the write in onResume must come before the read in onPause.
     */
    private var isNavigationBarsDarkIcons by Delegates.notNull<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        val diScopeName = scopeName()
        // Injection runs before super.onCreate, so scope is set before the base class's onCreate
        // and the view-model lookup below run.
        Toothpick.inject(this, Toothpick.openScope(diScopeName))
        super.onCreate(savedInstanceState)
        // ViewModelProvider returns the same NewbieViewModel for this owner across configuration
        // changes, and its factory uses the scope name opened just above.
        viewModel = ViewModelProvider(
            owner = this,
            factory = diScopeName.createViewModelFactory(NewbieViewModel::class.java),
        ).get(NewbieViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeView()
    }

    override fun onPause() {
        // Auto paging is stopped and the icons are restored before super.onPause, while onResume
        // does the reverse after super.onResume.
        viewModel.pauseAutoPaging()
        applySystemBarIcons()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.resumeAutoPaging()
        storeSystemBarsAndReset()
    }

    private fun storeSystemBarsAndReset() {
        // Remember the current icon style and switch both bars to light icons while this screen is shown
        isStatusBarsDarkIcons = isStatusBarLightForFragment()
        isNavigationBarsDarkIcons = isNavigationBarLight()

        setStatusBarDarkIcons(isDarkIcons = false)
        setNavigationBarDarkIcons(isDarkIcons = false)
    }

    private fun applySystemBarIcons() {
        setStatusBarDarkIcons(isDarkIcons = isStatusBarsDarkIcons)
        setNavigationBarDarkIcons(isDarkIcons = isNavigationBarsDarkIcons)
    }

    private fun setupComposeView() {
        // The Compose content is handed the injected scope's name, cast to String, as its DI
        // scope.
        binding.composeView.setDIScopeContent(scope.name as String) {
            ChMainTheme {
                OnboardingNewbiesRoot()
            }
        }
    }
}
