/*
 * Shows a Compose screen with coin information inside a fragment and ties it to dependency
 * injection, its view model and one-shot UI events. onCreate injects from a Toothpick scope, then
 * builds the view model through a factory whose init block binds the screen params read from the
 * fragment arguments. onViewCreated sets the Compose content and starts receiving events from the
 * view model's channel. Each event becomes a snackbar, a dismissal by tag or a bottom sheet, and
 * onResume tells the view model each time the screen is shown.
 */
package com.jalveno.app.ui.feature.explore.coininfo.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.ChTheme
import com.jalveno.app.base.presentation.compose.fragmentLocal
import com.jalveno.app.base.presentation.compose.viewLocal
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.fragment.snackbars.dismissByTag
import com.jalveno.app.base.presentation.fragment.snackbars.showActionSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showUnrecoverableErrorSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showRetrySnackbar
import com.jalveno.app.utils.withArguments
import com.jalveno.app.compose.common.bottomsheet.showAsBottomSheet
import com.jalveno.app.ui.feature.explore.coininfo.R
import com.jalveno.app.databinding.FragmentComposeViewBinding
import com.jalveno.app.widget.alertslist.ui.compose.AlertTypeChoice
import com.jalveno.app.ui.feature.explore.coininfo.ui.compose.CoinInfoRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.toothpick.scopeName
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module
import javax.inject.Inject

/**
 * Фрагмент для отображения информации о монете
 *
 * Использует Compose для UI.
 */
class CoinInfoFragment : RealDestroyFragment(R.layout.fragment_compose_view) {

    /**
     * Binds the fragment_compose_view layout: its composeView hosts the screen, and its root
     * anchors every snackbar.
     */
    private val bindingDelegate by viewBinding(FragmentComposeViewBinding::bind)
    /**
     * Evaluated once, on first access, which happens inside the init block in initViewModel; the
     * result is kept for this fragment instance.
     */
    private val paramsLazy by lazy {
        requireArguments().let {
            // API 33 and later use the typed getParcelable, while older versions use the untyped
            // call with a safe cast, so a value of another type becomes null.
            val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    ArgParamsName,
                    CoinInfoScreenParams::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(ArgParamsName) as? CoinInfoScreenParams
            }
            // A missing or wrongly typed argument throws IllegalStateException here, during view
            // model creation.
            params ?: error("params needed")
        }
    }

    /**
     * Filled by Toothpick.inject in onCreate; setupComposeUi reads its name.
     */
    @Inject
    lateinit var scope: Scope

    /** ViewModel этого фрагмента */
    lateinit var viewModel: CoinInfoViewModel

    /**
     * The Toothpick.openScope and Toothpick.inject calls run before super.onCreate, and the view
     * model is built only after it, with the same scopeName as its parent scope.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = scopeName()
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)

        viewModel = initViewModel(scopeName)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to this screen notifies the view model again.
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupComposeUi()
        observeUiEvents()
    }

    /**
     * Подписка на события из ViewModel
     */
    private fun observeUiEvents() {
        // The null check keeps viewLifecycleOwner from being read when there is no view. Reception
        // runs only while the view is at least STARTED and restarts after each stop.
        lifecycleScope.launch {
            if (view == null) return@launch
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The loop suspends until the next event and ends only if the channel is closed.
                for (event in viewModel.eventChannel) {
                    event.renderEvent()
                }
            }
        }
    }

    /**
     * Настраивает Compose UI для отображения содержимого фрагмента
     */
    private fun setupComposeUi() {
        // The cast requires the injected scope's name to be a String.
        bindingDelegate.composeView.setFragmentContent(scope.name as String) {
            ChTheme { _ ->
                CompositionLocalProvider(
                    fragmentLocal provides this@CoinInfoFragment,
                    viewLocal provides bindingDelegate.root,
                ) {
                    CoinInfoRoot(viewModel)
                }
            }
        }
    }

    private fun initViewModel(scopeName: String): CoinInfoViewModel {
        val tmpViewModelScopeName = "tmpViewModelScope"
        // The init lambda receives a Module, and saveParams binds the screen params into it.
        val viewModelFactory = createViewModelFactoryWithInit(
            scope = scopeName,
            scopeId = tmpViewModelScopeName,
            vm = CoinInfoViewModel::class.java
        ) {
            saveParams(this)
        }

        // ViewModelProvider returns an existing view model for this fragment when one exists, so
        // after a configuration change the factory and its init block are not run again.
        return ViewModelProvider(this, viewModelFactory).get(CoinInfoViewModel::class.java)
    }

    private fun saveParams(init: Module) {
        // Every request for CoinInfoScreenParams from this module receives this same params
        // object.
        init.bind(CoinInfoScreenParams::class.java).toInstance(paramsLazy)
    }

    private fun CoinInfoViewEvent.renderEvent() {
        when (this) {
            is CoinInfoViewEvent.ShowSuccessSnackbar -> {
                // requireContext is available here because events are only handled while the view
                // is at least STARTED.
                showActionSnackbar(
                    anchor = bindingDelegate.root,
                    text = message.getText(requireContext())
                )
            }

            is CoinInfoViewEvent.ShowRecoverableError -> {
                // The tag lets a later HideError with the same tag dismiss this snackbar.
                showRetrySnackbar(
                    anchor = bindingDelegate.root,
                    text = message.getText(requireContext()),
                    onRetry = onRetry,
                    tag = tag.tag
                )
            }

            is CoinInfoViewEvent.ShowUnrecoverableError -> {
                showUnrecoverableErrorSnackbar(
                    anchor = bindingDelegate.root,
                    text = message.getText(requireContext()),
                    tag = tag.tag
                )
            }

            is CoinInfoViewEvent.HideError -> {
                dismissByTag(tag.tag)
            }

            is CoinInfoViewEvent.ShowCreateAlertBottomSheet -> {
                // The content lambda gets onDismiss. Its coroutine scope comes from
                // rememberCoroutineScope, so it is tied to the bottom sheet's composition.
                showAsBottomSheet { onDismiss ->
                    val scope = rememberCoroutineScope()
                    ChMainTheme {
                        AlertTypeChoice(
                            onFirstClick = {
                                scope.launch {
                                    // Dismissal is requested first, and delay(1) suspends before
                                    // the view model call, so the alert flow starts in a later
                                    // dispatch.
                                    onDismiss()
                                    delay(1)
                                    viewModel.onCreateTargetAlert()
                                }
                            },
                            onSecondClick = {
                                scope.launch {
                                    onDismiss()
                                    delay(1)
                                    viewModel.onCreateMovementAlert()
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The same key is written by newInstance and read back by paramsLazy.
         */
        private const val ArgParamsName = "ARG_PARAMS"

        fun newInstance(params: CoinInfoScreenParams): CoinInfoFragment =
            CoinInfoFragment().withArguments(ArgParamsName to params)
    }
}
