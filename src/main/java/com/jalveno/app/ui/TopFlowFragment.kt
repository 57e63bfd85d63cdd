/*
 * Hosts the app's top-level navigation flow. In onCreate it opens and injects a Toothpick scope,
 * creates TopFlowViewModel, and, on a fresh start only, builds the first screen stack: the tabs
 * screen, with a welcome screen on top depending on the A/B variant. Once the view exists, it
 * collects the view model's onboarding state to recolour the root view and its event flow to show
 * snackbars and bottom sheets. The scope must be ready before injection, and viewModel must be set
 * in onCreate before the observers or onNavigationReady read it.
 */
package com.jalveno.app.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.R
import com.jalveno.app.base.di.DI
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.fragment.snackbars.dismissByTag
import com.jalveno.app.base.presentation.fragment.snackbars.showActionSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showRetrySnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showUnrecoverableErrorSnackbar
import com.jalveno.app.compose.common.bottomsheet.removeBottomSheets
import com.jalveno.app.compose.common.bottomsheet.showAsBottomSheet
import com.jalveno.app.compose.common.bottomsheet.showAsBottomSheetWithBackground
import com.jalveno.app.sdk.api.ab.AbTestsFeature
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.sdk.api.splash.SplashFeature
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.onboarding.UiOnboardingFeature
import com.jalveno.app.ui.api.welcome.UiWelcomeFeature
import com.jalveno.app.ui.welcome.createWelcomeScreen
import com.jalveno.app.ui.welcome.shouldShowWelcome
import com.jalveno.app.widget.exchangebonus.ExchangeBonusWidget
import com.jalveno.app.widget.exchangebonus.ExchangeBonusWidgetParams
import com.jalveno.app.widget.triggeredalert.TriggeredAlertParams
import com.jalveno.app.widget.triggeredalert.TriggeredAlertWidget
import com.google.android.material.snackbar.Snackbar
import com.valsarex.mvvm.databinding.LayoutFlowContainerBinding
import com.valsarex.system.mvvm.MvvmFlowFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.setScreens
import com.valsarex.system.toothpick.flowModule
import com.valsarex.system.toothpick.ScopeNameProvider
import com.valsarex.system.toothpick.uiScopeDelegate
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.jalveno.app.sdk.api.onboarding.entity.OnboardingState
import theme.AppTheme
import toothpick.Toothpick

class TopFlowFragment: MvvmFlowFragment(), ScopeNameProvider {

    /**
     * uiScopeDelegate supplies the scope name and passes it to initScope, which opens that scope
     * and installs the flow module into it before anything is resolved from it.
     */
    private val scopeName by uiScopeDelegate { initScope(it) }
    /**
     * Lazily mirrors scopeName, so ScopeNameProvider callers get the same scope name that this
     * fragment injected from.
     */
    override val providedScopeName: String by lazy { scopeName }

    override val layoutId = R.layout.layout_flow_container

    private val binding by viewBinding(LayoutFlowContainerBinding::bind)
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: TopFlowViewModel

    /**
     * This and the injected fields below are filled by Toothpick.inject at the start of onCreate
     * and cannot be read before that.
     */
    @Inject
    lateinit var authDataFeature: AuthDataFeature

    @Inject
    lateinit var uiOnboardingFeature: UiOnboardingFeature

    @Inject
    lateinit var abTestsFeature: AbTestsFeature

    @Inject
    lateinit var splashFeature: SplashFeature

    @Inject
    lateinit var uiNavigationTabsFeature: UiNavigationTabsFeature

    @Inject
    lateinit var uiWelcomeFeature: UiWelcomeFeature

    override fun onNavigationReady() {
        // When the navigator reports it is ready, the view model performs a back step through
        // goBack.
        viewModel.goBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the features are already set while the base
        // class's onCreate runs.
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(
            this,
            createViewModelFactory(scopeName, TopFlowViewModel::class.java)
        ).get(TopFlowViewModel::class.java)

        // The child fragment manager keeps its fragments across recreation, so a non-empty list
        // means the stack was restored and must not be built again, which would duplicate screens.
        val cached = childFragmentManager.fragments
        val isFreshDelivery = cached.isEmpty()
        if (isFreshDelivery) {
            // The tabs screen always sits at the bottom of the stack; a welcome screen, when
            // added, goes on top of it.
            val screens = mutableListOf<AnimatedScreen>(uiNavigationTabsFeature.getTabsScreen())

            // Only the current variant value is read, so a later change of variant does not
            // rebuild this stack.
            val variant = abTestsFeature.observeVariant().value
            // With variant New and shouldShowWelcome false, the stack stays [tabs] and the splash
            // animation is finished here; with Default, the welcome screen is added without
            // checking shouldShowWelcome, and finishAnimation is not called in this branch.
            when (variant) {
                DefaultNewValue.New -> {
                    val shouldShowWelcome = shouldShowWelcome(
                        authDataFeature = authDataFeature,
                        splashFeature = splashFeature,
                    )
                    if (shouldShowWelcome) {
                        screens.add(
                            createWelcomeScreen(
                                abTestsFeature = abTestsFeature,
                                uiWelcomeFeature = uiWelcomeFeature,
                                uiOnboardingFeature = uiOnboardingFeature,
                                false
                            )
                        )
                    } else {
                        splashFeature.finishAnimation()
                    }
                }

                DefaultNewValue.Default -> {
                    screens.add(
                        createWelcomeScreen(
                            abTestsFeature = abTestsFeature,
                            uiWelcomeFeature = uiWelcomeFeature,
                            uiOnboardingFeature = uiOnboardingFeature,
                            false
                        )
                    )
                }
            }

            // Replaces the navigator's stack in one call, in list order.
            navigator.setScreens(*screens.toTypedArray())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are started after the view exists because they rely on viewLifecycleOwner
        // and binding.
        observeUiState()
        observeUiEvents()
    }

    // Opens the flow scope under the environment scope and installs the flow module into it
    private fun initScope(scopeName: String) {
        // The name is stored globally in DI.topFlowScope so that other code can open the same
        // scope; it is opened as a child of ENV_SCOPE.
        DI.topFlowScope = scopeName
        val flowScope = Toothpick.openScopes("ENV_SCOPE", DI.topFlowScope)
        // The Router is resolved from the scope before the flow module is installed, and that
        // instance is passed into flowModule.
        val rootNavigator = flowScope.getInstance(Router::class.java)

        flowScope.installModules(flowModule(rootNavigator))
    }

    private fun handleViewEvent(event: TopFlowViewEvent) {
        when (event) {
            is TopFlowViewEvent.ShowRecoverableError -> {
                // In each snackbar call, the current value of the tabs flow decides whether a
                // bottom-navigation margin is added.
                showRetrySnackbar(
                    binding.root,
                    event.message.getString(requireContext()),
                    event.onRetry,
                    uiNavigationTabsFeature.getTabsFlow().value,
                    tag = event.tag,
                )
            }

            is TopFlowViewEvent.ShowUnrecoverableError -> {
                showUnrecoverableErrorSnackbar(
                    binding.root,
                    event.message.getString(requireContext()),
                    addBottomNavMarginBottom = uiNavigationTabsFeature.getTabsFlow().value,
                    tag = event.tag,
                )
            }

            is TopFlowViewEvent.HideError -> {
                // Dismisses the snackbar that was shown with the same tag, such as a retry
                // snackbar from ShowRecoverableError.
                dismissByTag(event.tag)
            }

            is TopFlowViewEvent.ShowSuccessMessage -> {
                // The snackbar lasts LENGTH_LONG when action text is present and LENGTH_SHORT
                // otherwise; a tap with a null onAction does nothing.
                showActionSnackbar(
                    binding.root,
                    event.message.getString(requireContext()),
                    event.actionText?.getString(requireContext()),
                    onActionClick = {
                        event.onAction?.invoke()
                    },
                    addBottomNavMarginBottom = uiNavigationTabsFeature.getTabsFlow().value,
                    duration = if (event.actionText != null) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT,
                )
            }

            is TopFlowViewEvent.ShowNewUserWelcomeBonusBottomSheet -> showNewUserWelcomeBonusBottomSheet()

            is TopFlowViewEvent.ShowExchangeBonusBottomSheet -> showExchangeBonusBottomSheet(
                displayedAmount = event.displayedAmount,
                periodDays = event.periodDays
            )

            is TopFlowViewEvent.ShowTriggeredAlertBottomSheet -> showTriggeredAlertBottomSheet(event.id)

            is TopFlowViewEvent.ShowSafepalYouWonBottomSheet -> showSafepalYouWonBottomSheet()
            is TopFlowViewEvent.ShowSafepalYouLostBottomSheet -> showSafepalYouLostBottomSheet()

            is TopFlowViewEvent.CloseBottomSheets -> hideBottomSheets()
        }
    }

    private fun observeUiEvents() {
        // The coroutine runs in the fragment's lifecycleScope, but repeatOnLifecycle on the view
        // lifecycle stops collection when the view drops below STARTED and restarts it on return;
        // if there is no view, nothing is collected.
        lifecycleScope.launch {
            if (view != null) {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.eventFlow.collect { event ->
                        handleViewEvent(event)
                    }
                }
            }
        }
    }

    private fun hideBottomSheets() {
        // Bottom sheets are found and removed in the activity's content view, not the fragment's
        // view; with no activity attached, nothing happens.
        val root = activity?.findViewById<ViewGroup>(android.R.id.content)
        root?.removeBottomSheets()
    }

    /**
     * Collects with the same guard and STARTED restart rule as observeUiEvents.
     */
    private fun observeUiState() {
        lifecycleScope.launch {
            if (view != null) {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.onboardingState.collect { state ->
                        binding.root.setBackgroundColor(
                            if (state == OnboardingState.InProgress) {
                                Color.parseColor("#040305")
                            } else {
                                resources.getColor(R.color.background)
                            }
                        )
                    }
                }
            }
        }
    }

    private fun showSafepalYouWonBottomSheet() {
        // The background colour comes from the theme's bottom-sheet colour, and close is passed as
        // onClick, so the button dismisses the sheet.
        showAsBottomSheetWithBackground({ AppTheme.colors.bottomSheetBackground }) { close ->
            ChMainTheme {
                // Uses the same inner sheet as the won/lost and welcome-bonus cases;
                // isSafepalPromo selects the promo variant here.
                TopFlowWelcomeSheetInner(
                    themeId = R.style.AppTheme_WelcomeBonus,
                    isSafepalPromo = true,
                    onClick = close,
                )
            }
        }
    }

    private fun showSafepalYouLostBottomSheet() {
        showAsBottomSheetWithBackground({ AppTheme.colors.bottomSheetBackground }) { close ->
            ChMainTheme {
                // isSafepalCongratulatedLater selects this variant instead of the promo one.
                TopFlowWelcomeSheetInner(
                    themeId = R.style.AppTheme_WelcomeBonus,
                    isSafepalCongratulatedLater = true,
                    onClick = close,
                )
            }
        }
    }

    private fun showNewUserWelcomeBonusBottomSheet() {
        // When the sheet closes, the view model is notified through onWelcomeBonusSheetClosed.
        showAsBottomSheet(
            onClosed = { viewModel.onWelcomeBonusSheetClosed() },
        ) { close ->
            ChMainTheme {
                TopFlowWelcomeSheetInner(
                    themeId = R.style.AppTheme_WelcomeBonus,
                    isSheet = true,
                    onClick = close,
                )
            }
        }
    }

    private fun showTriggeredAlertBottomSheet(id: String) {
        showAsBottomSheet { close ->
            ChMainTheme {
                // The alert id from the event is wrapped in TriggeredAlertParams, and close is
                // passed positionally as the widget's second argument.
                TriggeredAlertWidget(
                    params = TriggeredAlertParams(id),
                    close,
                )
            }
        }
    }

    private fun showExchangeBonusBottomSheet(
        displayedAmount: Int,
        periodDays: Long,
    ) {
        // The onClosed callback is empty, so closing this sheet reports nothing back to the view
        // model.
        showAsBottomSheet(
            onClosed = {},
        ) { close ->
            ChMainTheme {
                ExchangeBonusWidget(
                    modifier = Modifier.fillMaxWidth(),
                    params = ExchangeBonusWidgetParams(
                        displayedAmount = displayedAmount,
                        periodDays = periodDays,
                    ),
                    close,
                )
            }
        }
    }
}
