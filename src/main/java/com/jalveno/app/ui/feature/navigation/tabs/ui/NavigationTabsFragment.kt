/*
 * Hosts a set of tab screens as child fragments in one container, under a Compose bottom
 * navigation bar, and keeps exactly one of them attached according to the view model's selected
 * tab. On first creation every tab except Buy is added and immediately detached. The others are
 * created on demand when first selected. The current tab key is saved in instance state, restored
 * in onViewCreated and passed to the view model before the first screen is shown. While the view
 * is started, two coroutines collect the selected tab and the view state: the tab drives
 * switchScreen, and the view state fades secondaryView and picks the bottom nav colours.
 */
package com.jalveno.app.ui.feature.navigation.tabs.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.base.presentation.compose.ChTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.compose.ui_kit.bottomnav.BottomNav
import com.jalveno.app.compose.ui_kit.bottomnav.BottomNavDefaults
import com.jalveno.app.compose.ui_kit.bottomnav.DotPosition
import com.jalveno.app.compose.ui_kit.bottomnav.ExchangeFlowChooserState
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.feature.navigation.tabs.R
import com.jalveno.app.ui.feature.navigation.tabs.databinding.FragmentTabsBinding
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.utils.visible
import kotlinx.coroutines.launch
import theme.AppTheme
import toothpick.Scope
import toothpick.Toothpick
import javax.inject.Inject

class NavigationTabsFragment : Fragment(R.layout.a) {

    private val scopeName: String by lazy { scopeName() }

    /**
     * Created lazily with a factory built from scopeName; the first access happens in onCreate
     * through addTabFragments, after injection has run.
     */
    private val viewModel: NavigationTabsViewModel by lazy { createViewModel() }

    private val binding: FragmentTabsBinding by viewBinding<NavigationTabsFragment, FragmentTabsBinding> {
        FragmentTabsBinding.bind(it.requireView())
    }

    @Inject
    lateinit var scope: Scope

    private var currentScreenKey: String? = null

    /**
     * Read fresh from the view model on every access. Its keys double as the child fragment tags,
     * so a key with no entry can never be shown.
     */
    private val screenFactories: Map<String, AnimatedScreen> get() = viewModel.tabContents.value

    /**
     * Yields null once the fragment is no longer added, so delayed callbacks such as the fade-out
     * end listener do not touch a binding that has gone.
     */
    private val bindingOrNull get() = if (isAdded) binding else null

    /**
     * Treats the first child that is not hidden as the visible tab; switchScreen detaches it when
     * another tab is chosen.
     */
    private val selectedTabScreen get() = childFragmentManager.fragments.firstOrNull { !it.isHidden }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The scope is injected before super.onCreate so that scope is set before any later
        // lifecycle step reads it.
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)
        // Children are added only on a fresh start; after recreation the child fragment manager
        // restores them itself, so adding them again would duplicate the tags.
        if (savedInstanceState == null) addTabFragments()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is written when no tab was shown yet, so the restore in onViewCreated reads null
        // and falls back to the view model's tab.
        currentScreenKey?.let { outState.putString(KEY_CURRENT_TAB, it) }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null)
            currentScreenKey = savedInstanceState.getString(KEY_CURRENT_TAB)
        setupComposeUi()
        setupClickListeners()
        selectInitialTab()
        observeUiState()
        applyWindowInsets(view)
    }

    override fun onDestroyView() {
        bindingOrNull?.secondaryView?.let {
            it.clearAnimation()
            it.animate().cancel()
        }
        super.onDestroyView()
    }

    override fun onPause() {
        viewModel.onSplashFinished()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.showTabs()
    }

    private fun createViewModel(): NavigationTabsViewModel {
        val factory = createViewModelFactory(scopeName, NavigationTabsViewModel::class.java)
        return ViewModelProvider(this, factory)[NavigationTabsViewModel::class.java]
    }

    /**
     * Returns null when the key has no factory.
     */
    private fun createScreenFragment(screenKey: String): Fragment? =
        screenFactories[screenKey]?.createFragment(childFragmentManager.fragmentFactory)

    // Pre-creates every tab screen except Buy and keeps them detached until selected.
    private fun addTabFragments() = childFragmentManager.beginTransaction().apply {
        // For example, with keys for buy, sell and wallet, sell and wallet are each added under
        // their key and detached in one transaction. Buy is only created later by switchScreen's
        // add branch.
        screenFactories.forEach { (screenKey, factory) ->
            if (screenKey == Tab.BUY.screenKey) return@forEach
            factory.createFragment(childFragmentManager.fragmentFactory).also {
                add(R.id.b, it, screenKey)
                detach(it)
            }
        }
    }.commit()

    private fun selectInitialTab() {
        // Falls back to the view model's tab only when nothing was restored from saved state; a
        // restored tab becomes the view model's selection, so the bottom nav and later clicks agree.
        val restored = currentScreenKey
        // Example: on a fresh start with the view model holding the wallet tab, currentScreenKey
        // becomes its key; after rotation on sell, the view model is told to restore sell instead.
        if (restored == null) currentScreenKey = viewModel.selectedTab.value.screenKey
        else viewModel.restoreTab(restored)
        currentScreenKey?.let { showScreen(it) }
    }

    private fun applyWindowInsets(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            handleWindowInsets(v, insets)
        }
        ViewCompat.requestApplyInsets(view)
    }

    private fun handleWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // An open keyboard is reported to the view model as the exchange flow being open.
        val isImeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        viewModel.setExchangeFlowOpen(isImeVisible)
        // Zeroes any bottom padding on the root and the Compose view, and checks first so
        // setPadding is not repeated. The insets are returned unconsumed, so child views still
        // receive them.
        if (view.paddingBottom != 0)
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, 0)
        bindingOrNull?.run {
            if (composeView.paddingBottom == 0) return insets
            composeView.setPadding(
                composeView.paddingLeft,
                composeView.paddingTop,
                composeView.paddingRight,
                0
            )
        }
        return insets
    }

    private fun observeUiState() {
        lifecycleScope.launch {
            // repeatOnLifecycle stops collecting below STARTED and starts again on return, so the
            // current tab is re-delivered. showScreen then finds the same screen and does nothing.
            if (view != null) {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.selectedTab.collect { selectTab(it) }
                }
            }
        }
        lifecycleScope.launch {
            if (view != null) {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.viewState.collect { renderViewState(it) }
                }
            }
        }
    }

    private fun selectTab(tab: Tab) {
        showScreen(tab.screenKey)
    }

    private fun renderViewState(state: NavigationTabsViewState) {
        val binding = bindingOrNull ?: return
        val secondaryView = binding.secondaryView
        // Any running fade is cancelled first so a rapid Closed/Opened sequence never leaves two
        // animations racing on alpha.
        when (state.bottomNavState.exchangeFlowChooserState) {
            is ExchangeFlowChooserState.Closed -> {
                secondaryView.clearAnimation()
                secondaryView.animate().cancel()
                secondaryView
                    .animate()
                    .alpha(0f)
                    .setDuration(ANIM_DURATION)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Hides the view only after the 300 ms fade to zero has finished.
                            bindingOrNull?.secondaryView?.visible(false)
                        }
                    }).start()
            }

            is ExchangeFlowChooserState.Opened -> {
                secondaryView.clearAnimation()
                secondaryView.animate().cancel()
                // Alpha is reset to zero before showing so the fade-in always starts from
                // transparent.
                secondaryView.alpha = 0f
                secondaryView.visible(true)
                // setListener(null) drops the hide-on-end listener left by a Closed fade;
                // otherwise that listener would hide the view after this fade-in ends.
                secondaryView.animate().alpha(1f).setDuration(ANIM_DURATION).setListener(null)
                    .start()
            }
        }
    }

    private fun showScreen(screenKey: String) {
        // Keys without a factory are ignored, so switchScreen never detaches the current tab
        // without having something to show instead.
        screenFactories[screenKey] ?: return
        switchScreen(screenKey)
    }

    private fun setupComposeUi() {
        // The Compose content collects viewState itself, so the bar recomposes on every new state
        // independently of renderViewState.
        bindingOrNull?.composeView?.setFragmentContent(scope.name as String) {
            val state by viewModel.viewState.collectAsState()
            ChTheme { bottomNavContent(state) }
        }
    }

    @Composable
    private fun bottomNavContent(state: NavigationTabsViewState) {
        val isVisible by viewModel.tabsVisible.collectAsState()
        val isFabMode = state.bottomNavState.dotIndicatorState.position is DotPosition.Fab
        // The custom surface, drawable and gradient colours apply only when tabs are visible and
        // the dot indicator sits on the Fab. Every other combination uses
        // BottomNavDefaults.default.
        val bottomNavDefaults = if (isVisible && isFabMode) {
            BottomNavDefaults(
                AppTheme.colors.surface,
                R.drawable.i,
                BottomNavDefaults.ExchangeButtonColors.Gradient(
                    AppTheme.colors.accent,
                    Color(0xFF282828),
                    AppTheme.colors.accent,
                    Color(0xFF282828),
                    AppTheme.colors.accent,
                    Color(0xFF282828),
                ),
                AppTheme.colors.onSurface,
            )
        } else BottomNavDefaults.default
        // All user actions on the bar are forwarded straight to the view model, which in turn
        // updates selectedTab and viewState.
        BottomNav(
            state.bottomNavState,
            Modifier.fillMaxWidth(),
            bottomNavDefaults,
            viewModel::onTabSelected,
            viewModel::cycleTabTextMode,
            viewModel::onExchangeButtonClick,
            viewModel::onExchangeTabClick,
            viewModel::onBuyTabClick,
            viewModel::onSellClick,
        )
    }

    private fun setupClickListeners() {
        // Tapping secondaryView triggers the same handler as the bar's exchange button.
        bindingOrNull?.secondaryView?.setOnClickListener { viewModel.onExchangeButtonClick() }
    }

    private fun switchScreen(screenKey: String) {
        // The key is stored before the early return, so saved state reflects the requested tab
        // even when no transaction is needed.
        currentScreenKey = screenKey
        val currentScreen = selectedTabScreen
        val selectedScreen = childFragmentManager.findFragmentByTag(screenKey)
        when {
            currentScreen != null && selectedScreen != null ->
                if (currentScreen == selectedScreen) return

            else -> Unit
        }
        childFragmentManager.beginTransaction().apply {
            // The modal animations run only when swapping between two existing screens; a screen
            // created for the first time appears without animation.
            if (currentScreen != null && selectedScreen != null)
                setCustomAnimations(
                    ScreenAnimations.modalAnimation.enterAnimation,
                    ScreenAnimations.modalAnimation.exitAnimation
                )
            // Detach keeps the old tab's fragment instance in the manager, so re-selecting it uses
            // attach rather than recreating it.
            currentScreen?.let(this::detach)
            when {
                selectedScreen != null -> attach(selectedScreen)
                else -> {
                    // A tab not pre-created, such as Buy, is built here and added under its key,
                    // so later selections find it by tag.
                    createScreenFragment(screenKey)?.let { newScreen ->
                        add(R.id.b, newScreen, screenKey)
                    }
                }
            }
        }.commit()
    }

    companion object {

        private const val KEY_CURRENT_TAB = "current_tab"

        /**
         * Duration in milliseconds shared by the secondaryView fade-in and fade-out.
         */
        private const val ANIM_DURATION = 300L

    }

}
