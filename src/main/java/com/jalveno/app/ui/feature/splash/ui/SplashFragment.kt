/*
 * Runs a splash screen: it builds its view model from a Toothpick scope, loads five drawables,
 * then collects the view model's state and plays a layout transition to one or two end states,
 * reporting each step back to the view model. State collection starts only after every image has
 * loaded, so the first animation never runs over blank image views. onResume saves the current
 * status and navigation bar icon settings and switches both off, and onPause puts the saved
 * settings back. Taps on the buttons and on the title links go to the view model or open URLs.
 */
package com.jalveno.app.ui.feature.splash.ui

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import by.kirich1409.viewbindingdelegate.viewBindingFragment

import com.jalveno.app.base.domain.lcen.LcenState
import com.jalveno.app.ui.feature.splash.R
import com.jalveno.app.ui.feature.splash.databinding.FragmentSplashBinding
import com.jalveno.app.ui.feature.splash.databinding.ViewSplashActionsBinding
import com.jalveno.app.ui.feature.splash.di.uiSplashFlowModule
import com.jalveno.app.ui.feature.splash.ui.span.buildSpannableForFragment
import com.jalveno.app.ui.feature.splash.ui.span.setSpannedText
import com.jalveno.app.ui.feature.splash.ui.utils.isDarkThemeEnabled
import com.jalveno.app.ui.feature.splash.ui.utils.isLightNavigationBar
import com.jalveno.app.ui.feature.splash.ui.utils.isLightStatusBar
import com.jalveno.app.ui.feature.splash.ui.utils.openUrl
import com.jalveno.app.ui.feature.splash.ui.utils.setFragmentNavigationBarIcons
import com.jalveno.app.ui.feature.splash.ui.utils.setFragmentStatusBarIcons
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.mvvm
import com.valsarex.system.navigation.BackButtonListener
import com.valsarex.system.toothpick.CloseBackendScopeDelegate
import com.valsarex.system.toothpick.findParentScopeName
import com.valsarex.system.utils.bottomInset

import kotlin.properties.Delegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

import toothpick.Toothpick

class SplashFragment : RealDestroyFragment(R.layout.fragmentSplash), BackButtonListener {

    /**
     * The lambda opens a scope under the parent scope, named by the delegate's argument, and
     * installs the splash module there, so the factory built in onCreate resolves the view model's
     * dependencies from that scope.
     */
    private val scopeName: String by CloseBackendScopeDelegate {
        Toothpick.openScopes(parentScopeName, it).installModules(uiSplashFlowModule())
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SplashViewModel

    /**
     * Holds the running animation sequence so that a newer Content state can cancel it before
     * starting its own.
     */
    private var renderJob: Job? = null

    private val parentScopeName by lazy { findParentScopeName() }
    private val binding by viewBindingFragment(FragmentSplashBinding::bind)
    private val actionsBinding by viewBindingFragment(ViewSplashActionsBinding::bind)

    /**
     * Delegates.notNull throws if read before assignment; resetSystemBars writes both flags in
     * onResume, and onPause reads them, which only happens after a resume.
     */
    private var isStatusBarsDarkIcons by Delegates.notNull<Boolean>()
    private var isNavigationBarsDarkIcons by Delegates.notNull<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mvvmFactory = scopeName.mvvm(SplashViewModel::class.java)
        // ViewModelProvider returns the same instance for this fragment across configuration
        // changes, so the factory only builds a new one the first time.
        viewModel = ViewModelProvider(this, mvvmFactory)[SplashViewModel::class.java]
    }

    override fun onPause() {
        restoreSystemBarsIcons()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreenShown()
        resetSystemBars()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The bottom margins from applyWindowInsets are set right away, while the transitions that
        // use them only start after the images have loaded and the delay has passed.
        loadImages()
        applyWindowInsets()
        setupSpans()
        setupClickListeners()
        dispatchScreenMetrics()
    }

    override fun onRealDestroy() {
        super.onRealDestroy()
        if (isDarkThemeEnabled()) {
            unlockOrientation()
        }
        activity.clearGlide()
    }

    override fun onBackPressed() {
        viewModel.checkRouting()
    }

    private fun loadImages() {
        with(binding) {
            // This scope belongs to the view lifecycle, so loading is cancelled, and observation
            // never starts, if the view is destroyed first.
            viewLifecycleOwner.lifecycle.coroutineScope.launch {
                val totalStartTime = System.currentTimeMillis()
                listOf(
                    launchImageLoading(iconTwo, R.drawable.iconTwo),
                    launchImageLoading(iconOne, R.drawable.iconOne),
                    launchImageLoading(iconFour, R.drawable.iconFour),
                    launchImageLoading(iconPrimary, R.drawable.iconPrimary),
                    launchImageLoading(iconThree, R.drawable.iconThree),
                ).joinAll()
                // For example, if loading took 180 ms the animation waits 320 ms more, and if it
                // took 700 ms the delay is clamped to 0.
                val totalElapsedTime = System.currentTimeMillis() - totalStartTime
                // the animation starts no earlier than 500 ms after image loading began
                observeUiState((500L - totalElapsedTime).coerceAtLeast(0L))
            }
        }
    }

    /**
     * Launching as an extension of the caller's scope makes each load a child job, so joinAll
     * above waits for all five and cancellation reaches them too.
     */
    private fun CoroutineScope.launchImageLoading(imageView: ImageView, drawableId: Int): Job =
        launch {
            imageView.awaitDrawableRes(drawableId, activity)
        }

    private fun observeUiState(animationDelayMillis: Long) {
        lifecycleScope.launch {
            // viewLifecycleOwner throws when there is no view, so the check skips observation if
            // the view is already gone.
            if (view != null) {
                // Collection runs while the view is at least STARTED, is cancelled below that, and
                // starts again on the next start, which can re-render the latest Content.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.state.collect { state ->
                        renderState(state, animationDelayMillis)
                    }
                }
            }
        }
    }

    /**
     * For Content, the previous sequence is cancelled and the delay starts over. After reaching
     * textTwo, the sequence either calls onBack when no intro is needed, or moves on to textThree
     * and then calls onIntroFinished.
     */
    private fun renderState(state: LcenState<SplashViewState>, animationLaunchDelayMs: Long) {
        when (state) {
            is LcenState.Content -> {
                renderJob?.cancel()
                renderJob = viewLifecycleOwner.lifecycleScope.launch {
                    delay(animationLaunchDelayMs)
                    binding.root.awaitTransitionForwardTo(R.id.textTwo)
                    viewModel.onAuthPromptShown()
                    if (!state.value.shouldShowIntro) {
                        viewModel.onBack()
                    } else {
                        binding.root.awaitTransitionForwardTo(R.id.textThree)
                        viewModel.onIntroFinished()
                    }
                }
            }
            is LcenState.Error -> {}
            LcenState.Loading -> {}
            LcenState.None -> {}
        }
    }

    private fun restoreSystemBarsIcons() {
        setFragmentStatusBarIcons(isStatusBarsDarkIcons)
        setFragmentNavigationBarIcons(isNavigationBarsDarkIcons)
    }

    private fun setupClickListeners() {
        with(actionsBinding) {
            primaryButton.setOnClickListener {
                viewModel.onSignupClicked()
            }
            secondaryButton.setOnClickListener {
                viewModel.onSkipClicked()
            }
        }
    }

    private fun applyWindowInsets() {
        // keep the title above the system bar in both animation states
        for (id in listOf(R.id.textTwo, R.id.textThree)) {
            // Each transition end state uses its own constraint set, so the title's bottom margin
            // has to be set to the system inset in both.
            binding.root.getConstraintSet(id).setMargin(R.id.titleText, ConstraintSet.BOTTOM, bottomInset())
        }
    }

    private fun setupSpans() {
        binding.textFive.setSpannedText(buildSpannableForFragment(R.string.textFive) {
            // The gradient spans cover the parts of textFive matched by these string resources,
            // and the link spans below do the same for the title.
            applyStyle(R.string.textGradientFirst) { addGradientSpan("#76FFAE", "#B0FF66") }
            applyStyle(R.string.textGradientSecond) { addGradientSpan("#B0FF66", "#C8FF48") }
        })
        binding.titleText.setSpannedText(buildSpannableForFragment(R.string.titleText) {
            applyStyle(R.string.linkOne) {
                // All three links share one colour; each opens the URL taken from its own string
                // resource when tapped.
                addLinkSpan("#10D35E") {
                    openUrl(getString(R.string.urlOne))
                }
            }
            applyStyle(R.string.linkTwo) {
                addLinkSpan("#10D35E") {
                    openUrl(getString(R.string.urlTwo))
                }
            }
            applyStyle(R.string.linkThree) {
                addLinkSpan("#10D35E") {
                    openUrl(getString(R.string.urlThree))
                }
            }
        })
    }

    private fun resetSystemBars() {
        // The current icon settings are saved before being overwritten, so restoreSystemBarsIcons
        // can put back whatever was there when the screen appeared.
        isStatusBarsDarkIcons = isLightStatusBar()
        isNavigationBarsDarkIcons = isLightNavigationBar()
        setFragmentStatusBarIcons(false)
        setFragmentNavigationBarIcons(false)
    }

    private fun dispatchScreenMetrics() {
        // System resources give the device's display density, regardless of the fragment's
        // configuration.
        val density = Resources.getSystem().displayMetrics.density
        var widthPixels = 0
        var heightPixels = 0

        // On API 30 and above, the size comes from the current window bounds; below that, it comes
        // from the deprecated default display metrics. If the activity is null, both sizes stay 0
        // and 0 is what gets reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.windowManager?.currentWindowMetrics?.run {
                val insets = windowInsets
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

                widthPixels = bounds.width() - insets.left - insets.right
                widthPixels = bounds.width()
                heightPixels = bounds.height()
            }
        } else {
            @Suppress("DEPRECATION")
            val defaultDisplay = activity?.windowManager?.defaultDisplay
            val displayMetrics = DisplayMetrics()

            @Suppress("DEPRECATION")
            defaultDisplay?.getMetrics(displayMetrics)
            widthPixels = displayMetrics.widthPixels
            heightPixels = displayMetrics.heightPixels
        }
        // Pixel sizes are divided by density and truncated; for example, 1080 px at density 2.75
        // gives 392.
        viewModel.trackScreenConfiguration(
            heightPx = (heightPixels / density).toInt(),
            widthPx = (widthPixels / density).toInt(),
            density = density,
        )
    }

    private fun unlockOrientation() {
        // Clears any fixed orientation so the system picks the orientation again.
        activity?.requestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED
    }

    companion object
}
