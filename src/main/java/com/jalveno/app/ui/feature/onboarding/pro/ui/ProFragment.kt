/*
 * Hosts the onboarding pro screen as Compose content inside a fragment layout, backed by a
 * ProViewModel that is built from the fragment's DI scope name. On resume it marks onboarding as
 * in progress, saves the current system bar icon modes and switches to light icons. On pause it
 * clears the in-progress flag and restores the saved modes. The Compose content reads the injected
 * scope's name, so the scope and the view model must both be ready in onCreate before the view is
 * created.
 */
package com.jalveno.app.ui.feature.onboarding.pro.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setDIScopeContent
import com.jalveno.app.base.presentation.fragment.isNavigationBarLight
import com.jalveno.app.base.presentation.fragment.isStatusBarLightForFragment
import com.jalveno.app.base.presentation.fragment.setNavigationBarDarkIcons
import com.jalveno.app.base.presentation.fragment.setStatusBarDarkIcons
import com.jalveno.app.ui.feature.onboarding.pro.R
import com.jalveno.app.ui.feature.onboarding.pro.databinding.FragmentComposeBinding
import com.jalveno.app.ui.feature.onboarding.pro.ui.compose.OnboardingProRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.getScopeName
import db.c_2
import eb.a_2
import javax.inject.Inject
import kotlin.properties.Delegates
import mb0.h_2
import mb0.l_2

class ProFragment : RealDestroyFragment(R.layout.fragment_compose) {

    /**
     * Read in bindComposeContent for the Compose scope name; as a lateinit field it throws if read
     * before injection has set it.
     */
    @Inject
    lateinit var scope: h_2

    lateinit var viewModel: ProViewModel

    private val binding by c_2.e(
        this,
        { fragment: ProFragment -> FragmentComposeBinding.bind(fragment.requireView()) },
        a_2.a(),
    )

    // System bar icon modes saved on resume and restored on pause
    private var isStatusBarsDarkIcons: Boolean by Delegates.notNull()
    private var isNavigationBarsDarkIcons: Boolean by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = getScopeName()
        l_2.b(this, l_2.d(scopeName))
        super.onCreate(savedInstanceState)

        // Uses the same scope name as above, so the view model is resolved from this fragment's
        // scope; ViewModelProvider keeps one instance across configuration changes.
        val factory = createViewModelFactory(scopeName, ProViewModel::class.java)
        viewModel = ViewModelProvider(this, factory)[ProViewModel::class.java]
    }

    override fun onPause() {
        viewModel.deactivateOnboarding()
        applySystemBars()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.activateOnboarding()
        saveAndHideSystemBars()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bindComposeContent()
    }

    private fun applySystemBars() {
        setStatusBarDarkIcons(isStatusBarsDarkIcons)
        setNavigationBarDarkIcons(isNavigationBarsDarkIcons)
    }

    private fun FragmentComposeBinding.bindComposeContent() {
        composeView.setDIScopeContent(scope.name as String) {
            ChMainTheme {
                OnboardingProRoot()
            }
        }
    }

    /**
     * The Delegates.notNull fields are first written here, so applySystemBars must not run before
     * the first resume; Android's lifecycle always calls onPause after onResume.
     */
    private fun saveAndHideSystemBars() {
        isStatusBarsDarkIcons = isStatusBarLightForFragment()
        isNavigationBarsDarkIcons = isNavigationBarLight()

        setStatusBarDarkIcons(false)
        setNavigationBarDarkIcons(false)
    }
}
