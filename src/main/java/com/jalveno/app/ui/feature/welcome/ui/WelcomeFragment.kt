/*
 * Shows the welcome screen as Compose content inside the fragment_compose layout, or skips it when
 * the view model says it should not be shown. Dependencies come from a Toothpick scope named by
 * scopeName(), and the view model is built through a factory for that same scope. Once the screen
 * is shown, the fragment turns view events into retry snackbars and sends back presses to the view
 * model. While resumed it forces dark system bar icons, and on pause it restores the appearance it
 * saved.
 */
package com.jalveno.app.ui.feature.welcome.ui

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.jalveno.app.base.presentation.compose.ChTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.fragment.isNavigationBarLight
import com.jalveno.app.base.presentation.fragment.isStatusBarLightForFragment
import com.jalveno.app.base.presentation.fragment.setNavigationBarDarkIcons
import com.jalveno.app.base.presentation.fragment.setStatusBarDarkIcons
import com.jalveno.app.base.presentation.fragment.snackbars.dismissByTag
import com.jalveno.app.base.presentation.fragment.snackbars.showRetrySnackbar
import com.jalveno.app.ui.feature.welcome.R
import com.jalveno.app.databinding.FragmentComposeBinding
import com.jalveno.app.ui.feature.welcome.ui.compose.WelcomeRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.base.resources.asString
import com.valsarex.system.toothpick.scopeName
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.coroutines.launch
import toothpick.Scope
import toothpick.Toothpick

@Suppress("PropertyName", "PrivateVarName")
class WelcomeFragment : RealDestroyFragment(R.layout.fragment_compose) {
    @Inject
    lateinit var scope: Scope

    private val binding: FragmentComposeBinding by viewBinding { fragment: WelcomeFragment -> FragmentComposeBinding.bind(fragment.requireView()) }

    /**
     * Set in applySystemBars and read in restoreSystemBars; Delegates.notNull throws if they are
     * read before the first set, and onPause only ever follows onResume, so they are set by then.
     */
    private var isStatusBarsDarkIcons: Boolean by Delegates.notNull()
    private var isNavigationBarsDarkIcons: Boolean by Delegates.notNull()

    lateinit var viewModel: WelcomeViewModel

    companion object {
        fun newInstance(): WelcomeFragment = WelcomeFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = scopeName()
        // Injection happens before super.onCreate, so scope is already set when the base class's
        // onCreate runs and before the view model factory uses the same scope name.
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)
        // ViewModelProvider returns the WelcomeViewModel already retained for this fragment if
        // there is one, so the factory builds a new one only the first time.
        viewModel =
            ViewModelProvider(
                this,
                createViewModelFactory(scopeName, WelcomeViewModel::class.java),
            )[WelcomeViewModel::class.java]
    }

    override fun onPause() {
        viewModel.onStartLaterClick()
        // Puts back the icon appearance captured by applySystemBars on the last onResume.
        restoreSystemBars()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onStartNowClick()
        applySystemBars()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The check runs in a coroutine on the fragment's lifecycleScope, so setup happens after
        // onViewCreated returns, and the branch decides whether content, event collection and back
        // handling are set up at all.
        lifecycleScope.launch {
            if (viewModel.shouldShowWelcome()) {
                setComposeContent()
                observeUiEvents()
                registerBackCallback()
                viewModel.onWelcomeShown()
            } else {
                // In this branch no Compose content is set and no events are collected; only the
                // view model is told that the splash is closed.
                viewModel.onSplashClosed()
            }
        }
    }

    private fun setComposeContent() {
        // The Compose content is tied to the scope's name, which is cast to String here.
        binding.composeView.setFragmentContent(scope.name as String) {
            ChTheme {
                WelcomeRoot()
            }
        }
    }

    /**
     * Bound to this fragment's view lifecycle: active only while it is started, and removed when
     * the view is destroyed.
     */
    private fun registerBackCallback() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onBack()
        }
    }

    private fun observeUiEvents() {
        lifecycleScope.launch {
            // This coroutine runs on the fragment's lifecycleScope, which can outlive the view,
            // and viewLifecycleOwner throws when there is no view, so collection starts only while
            // a view exists.
            if (view != null) {
                // Collection starts each time the view reaches STARTED and is cancelled when it
                // falls below that state, so events are handled only while the screen is visible.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.viewEvents.collect { event -> handleEvent(event) }
                }
            }
        }
    }

    private fun handleEvent(event: WelcomeViewEvent) =
        when (event) {
            is WelcomeViewEvent.ShowRecoverableErrorSnackbar -> {
                // The same ErrorTag always yields the same string, so a later HideError for that
                // tag dismisses the snackbar shown here; for LoginAnon the string is its name.
                val tag = event.errorTag.toString()
                showRetrySnackbar(
                    binding.root,
                    requireContext().asString(event.message),
                    event.onRetry,
                    tag = tag,
                )
            }

            is WelcomeViewEvent.HideError ->
                dismissByTag(event.errorTag.toString())
        }

    private fun applySystemBars() {
        // The current light state is saved before the icons are forced dark, so restoreSystemBars
        // can put back what was shown before.
        isStatusBarsDarkIcons = isStatusBarLightForFragment
        isNavigationBarsDarkIcons = isNavigationBarLight
        setStatusBarDarkIcons(isDarkIcons = true)
        setNavigationBarDarkIcons(isDarkIcons = true)
    }

    private fun restoreSystemBars() {
        setStatusBarDarkIcons(isDarkIcons = isStatusBarsDarkIcons)
        setNavigationBarDarkIcons(isDarkIcons = isNavigationBarsDarkIcons)
    }
}
