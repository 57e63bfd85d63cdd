package com.jalveno.app.ui.feature.explore.main.ui

import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.base.presentation.compose.ChTheme
import com.jalveno.app.base.presentation.compose.setDIScopeContent
import com.jalveno.app.base.presentation.fragment.snackbars.dismissByTag
import com.jalveno.app.base.presentation.fragment.snackbars.showActionSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showErrorSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showRetrySnackbar
import com.jalveno.app.ui.feature.explore.main.R
import com.jalveno.app.ui.feature.explore.main.databinding.FragmentComposeViewBinding
import com.jalveno.app.ui.feature.explore.main.ui.compose.exploreMainRoot
import com.jalveno.app.ui.feature.explore.main.utils.isEnabled
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.provideScopeName
import kotlinx.coroutines.launch
import javax.inject.Inject
import toothpick.Scope
import toothpick.Toothpick

public class ExploreMainFragment : RealDestroyFragment(R.layout.fragment_compose_view) {

    //region - Properties -
    @Inject
    public lateinit var scope: Scope

    private val binding: FragmentComposeViewBinding by viewBinding(FragmentComposeViewBinding::bind)

    public lateinit var viewModel: ExploreMainViewModel
    //endregion

    //region - Other -
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so `scope` is set before any later callback reads
        // it. The same scope name feeds the ViewModel factory, so both resolve from one Toothpick
        // scope.
        val scopeName = provideScopeName(this)
        Toothpick.inject(this, Toothpick.openScope(scopeName))

        super.onCreate(savedInstanceState)

        // Owned by this fragment, so the same instance is returned after recreation.
        viewModel = ViewModelProvider(
            owner = this,
            factory = createViewModelFactory(scopeName, ExploreMainViewModel::class.java),
        ).get(ExploreMainViewModel::class.java)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onSettingsClick()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeUi()
        observeUiEvents()

        viewModel.onPause()
    }

    private fun setupComposeUi() {
        // Coin clicks are ignored when the flag is on
        val onClickCoin: (String) -> Unit = if (isEnabled) { { _: String -> } } else { viewModel::onClickCoin }
        binding.composeView.setDIScopeContent(scope.name as String) {
            ChTheme { _ ->
                BackHandler(enabled = true, onBack = viewModel::onExit)
                val viewState by viewModel.viewState.collectAsState()

                // Arguments are positional and must follow the parameter order of exploreMainRoot.
                // Swapping two callbacks of the same type still compiles.
                exploreMainRoot(
                    viewState,
                    viewModel::onWatchlistWidgetStateChange,
                    viewModel::onQuestionnaireWidgetErrorEvent,
                    viewModel::onPositiveRateClick,
                    viewModel::onNegativeRateClick,
                    onClickCoin,
                    viewModel::onClickSection,
                    viewModel::onRefresh,
                    viewModel::onRetry,
                    viewModel::onClickChangePeriod,
                    viewModel::onScrolledToTop,
                    viewModel::onReferAFriendCloseClick,
                    viewModel::onReferAFriendClick,
                    viewModel::onAlertsBannerCloseClick,
                    viewModel::onAlertsBannerClick,
                    viewModel::onXmasBannerClick,
                    viewModel::onXmasBannerCloseClick,
                )
            }
        }
    }

    private fun observeUiEvents() {
        lifecycleScope.launch {
            if (view != null) {
                // viewLifecycleOwner throws when there is no view, so the check above skips
                // collection in that case. Collection stops on stop and restarts on start, so
                // events are not handled while the view is stopped.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.events.collect { handleViewEvent(it) }
                }
            }
        }
    }

    private fun handleViewEvent(event: ExploreMainViewEvent) {
        // Message and tag are lambdas resolved only when shown. requireContext is reached only
        // while the view is started. HideError dismisses the snackbar whose tag matches one passed
        // to showRetrySnackbar or showErrorSnackbar.
        when (event) {
            is ExploreMainViewEvent.ShowSuccessMessage -> showActionSnackbar(
                parentView = binding.root,
                message = event.message.let { it(requireContext()) },
                iconId = event.iconId,
                iconColorId = event.iconColorId,
            )

            is ExploreMainViewEvent.HideError -> dismissByTag(event.tag.let { it() })

            is ExploreMainViewEvent.ShowRecoverableError -> showRetrySnackbar(
                parentView = binding.root,
                message = event.message.let { it(requireContext()) },
                tag = event.tag.let { it() },
                onRetry = event.onRetry,
            )

            is ExploreMainViewEvent.ShowUnrecoverableError -> showErrorSnackbar(
                parentView = binding.root,
                message = event.message.let { it(requireContext()) },
                tag = event.tag.let { it() },
            )
        }
    }
    //endregion
}
