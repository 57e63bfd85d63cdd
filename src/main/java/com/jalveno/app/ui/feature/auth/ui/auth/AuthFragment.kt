/*
 * Hosts the auth screen as Compose UI inside a fragment layout. onCreate opens a Toothpick scope,
 * injects the fragment and builds AuthViewModel through a factory that binds the parceled
 * AuthScreenParams. The view model's state drives AuthRoot, and its event stream, collected while
 * the view is STARTED, becomes snackbars. Tab clicks, the exit action and back presses all go to
 * the view model.
 */
package com.jalveno.app.ui.feature.auth.ui.auth

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.fragment.snackbars.showActionSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showUnrecoverableErrorSnackbar
import com.jalveno.app.base.presentation.withArguments
import com.jalveno.app.ui.feature.auth.R
import com.jalveno.app.databinding.FragmentComposeBinding
import com.jalveno.app.ui.feature.auth.ui.auth.compose.AuthCallbacks
import com.jalveno.app.ui.feature.auth.ui.auth.compose.AuthRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.toothpick.scopeName
import kotlinx.coroutines.launch
import toothpick.Toothpick

internal class AuthFragment : RealDestroyFragment(R.layout.fragment_compose) {

    /**
     * Set once in onCreate so that injection and the view model factory both refer to the same
     * scope.
     */
    private lateinit var scopeName: String

    /**
     * Read lazily, so a missing or wrongly typed argument throws IllegalStateException only on
     * first access, inside the factory's init block.
     */
    private val params: AuthScreenParams by lazy {
        val bundle = requireArguments()
        // The typed getParcelable overload exists only from API 33 on
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(ARG_PARAMS, AuthScreenParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(ARG_PARAMS) as? AuthScreenParams
        }
        parcelable ?: error("params needed")
    }

    private val binding: FragmentComposeBinding by viewBinding(FragmentComposeBinding::bind)

    internal lateinit var viewModel: AuthViewModel

    /**
     * Lazy because the bound references capture viewModel when they are created; building them
     * before onCreate assigns it would throw for an uninitialised lateinit.
     */
    private val callbacks: AuthCallbacks by lazy {
        AuthCallbacks(
            onTabClick = viewModel::onTabSelected,
            onExit = viewModel::exitAuth,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        scopeName = scopeName()
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)

        // The init block binds the parsed params so the view model can receive them by injection.
        val viewModelFactory = createViewModelFactoryWithInit(
            scopeName,
            "tmpViewModelScope",
            AuthViewModel::class.java,
        ) {
            bind(AuthScreenParams::class.java).toInstance(params)
        }

        // ViewModelProvider keyed on this fragment returns the existing AuthViewModel after a
        // configuration change instead of building a new one.
        viewModel = ViewModelProvider(this, viewModelFactory).get(AuthViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so coming back from another screen or from the
        // background reports the screen again.
        viewModel.onScreenShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeUi()
        observeUiEvents()
    }

    private fun observeUiEvents() {
        lifecycleScope.launch {
            // Guards against reading viewLifecycleOwner, which throws when the fragment has no
            // view.
            if (view != null) {
                // Collection stops below STARTED and restarts on the next start, so events are not
                // handled while the fragment is stopped.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.events.collect { handleEvent(it) }
                }
            }
        }
    }

    private fun handleEvent(event: AuthEvent) {
        when (event) {
            is AuthEvent.ShowError -> showUnrecoverableErrorSnackbar(
                binding.root,
                event.message,
                null,
                duration = -1,
            )
            // Both successes share one message, and this handler only shows it without navigating.
            AuthEvent.LogInFinished,
            AuthEvent.SignUpFinished -> showActionSnackbar(
                binding.root,
                getString(R.string.auth_success),
            )
        }
    }

    private fun setupComposeUi() {
        binding.composeView.setFragmentContent {
            ChMainTheme {
                // Back presses always go to exitAuth instead of the default back handling.
                BackHandler(enabled = true, onBack = viewModel::exitAuth)

                // collectAsState recomposes AuthRoot on each viewState emission, and every
                // recomposition gets the same lazy callbacks object.
                AuthRoot(
                    state = viewModel.viewState.collectAsState().value,
                    callbacks = callbacks,
                )
            }
        }
    }

    companion object {
        private const val ARG_PARAMS = "ARG_PARAMS"

        /**
         * Puts params into the arguments bundle under ARG_PARAMS, where the lazy params property
         * reads them back, including after the fragment is recreated.
         */
        fun newInstance(params: AuthScreenParams): AuthFragment =
            AuthFragment().withArguments(ARG_PARAMS to params) as AuthFragment
    }
}
