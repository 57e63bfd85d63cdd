/*
 * Runs the splash onboarding screen. Glide loads images into four ImageViews in parallel, and only
 * after every load has finished or failed does the fragment start collecting the view model's
 * LcenState. A Content state drives MotionLayout transitions and then calls back into the view
 * model. The suspend extensions at the top wrap MotionLayout transition callbacks and Glide
 * request listeners in cancellable coroutines, so the render sequence can await each step in order
 * and stop with the view lifecycle. The fragment also saves system-bar icon settings in onResume
 * and restores them in onPause, routes clicks and back presses to the view model, and reports the
 * screen size in dp.
 */
package com.jalveno.app.ui.feature.onboarding.ui

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.jalveno.app.base.domain.lcen.LcenState
import com.jalveno.app.base.presentation.withArguments
import com.jalveno.app.base.presentation.fragment.isNavigationBarLight
import com.jalveno.app.base.presentation.fragment.isStatusBarLightForFragment
import com.jalveno.app.base.presentation.fragment.setNavigationBarDarkIcons
import com.jalveno.app.base.presentation.fragment.setStatusBarDarkIcons
import com.jalveno.app.base.presentation.fragment.snackbars.dismissByTag
import com.jalveno.app.base.presentation.fragment.snackbars.showActionSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showRetrySnackbar
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.ui.feature.onboarding.R
import com.jalveno.app.ui.feature.onboarding.databinding.FragmentSplashBinding
import com.jalveno.app.ui.feature.onboarding.di.splashFlowModule
import com.jalveno.app.ui.feature.onboarding.ui.span.createLocalizedSpannableFromFragment
import com.jalveno.app.ui.feature.onboarding.ui.span.spanText
import com.jalveno.app.ui.feature.onboarding.ui.utils.isEnabled
import com.jalveno.app.ui.feature.onboarding.ui.view.SplashViewEvent
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsarex.system.toothpick.scopeName
import com.valsarex.system.toothpick.uiScopeDelegate
import com.valsarex.system.utils.bottomInset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlin.properties.Delegates
import toothpick.Toothpick

/**
 * Compares positions in constraintSetIds. For example, with ids [k, l, m] and the layout at k,
 * target m gives 2 > 0, so the result is true. A target missing from the list gives -1 and is
 * never after, while a missing currentState makes every listed target count as after.
 */
private fun MotionLayout.isTargetAfterCurrent(targetId: Int): Boolean =
    constraintSetIds.indexOf(targetId) > constraintSetIds.indexOf(currentState)

/**
 * Does nothing for a null or destroyed activity. With a target, it clears only that Glide request
 * and returns; without one, it clears Glide's whole memory cache.
 */
private fun Activity?.clearImageOrMemory(target: Target<*>? = null) {
    val activity = this ?: return

    if (activity.isDestroyed == false) {
        target?.let {
            Glide.with(activity).clear(target)
            return
        }

        Glide.get(activity).clearMemory()
    }
}

internal fun Activity?.clearImage(target: Target<*>?) =
    clearImageOrMemory(target)

/**
 * Returns at once when the target is not after the current state, so a repeated or backward
 * request never waits for a transition that will not run.
 */
private suspend fun MotionLayout.awaitTransitionTo(targetId: Int) {
    if (isTargetAfterCurrent(targetId) == false) return

    suspendCancellableCoroutine<Unit> { cancellableContinuation ->
        val transitionListener = object : TransitionAdapter() {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                // Completions of other states are ignored; only reaching targetId unregisters the
                // listener and resumes the caller.
                if (currentId == targetId) {
                    removeTransitionListener(this)
                    cancellableContinuation.resume(Unit) {
                        removeTransitionListener(this)
                    }
                }
            }
        }

        // If the awaiting coroutine is cancelled before the target is reached, the listener is
        // removed so it can neither resume a dead continuation nor stay attached.
        cancellableContinuation.invokeOnCancellation {
            removeTransitionListener(transitionListener)
        }

        // The listener is registered before the transition starts, so a completion that fires
        // immediately is still observed.
        addTransitionListener(transitionListener)
        transitionToState(targetId)
    }
}

/**
 * Suspends until Glide reports either success or failure, so a broken image still lets the caller
 * continue instead of hanging. On cancellation the request's ViewTarget is cleared.
 */
internal suspend fun ImageView.awaitLoadDrawableRes(
    @DrawableRes drawableRes: Int,
    activity: Activity,
) {
    suspendCancellableCoroutine { cancellableContinuation: CancellableContinuation<Unit> ->
        val viewTarget: ViewTarget<ImageView, Drawable> =
            Glide.with(activity)
                .load(drawableRes)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // The onCancellation lambda clears the request if the coroutine was
                        // cancelled just as this result arrived.
                        cancellableContinuation.resume(Unit) {
                            activity.clearImage(target = target)
                        }

                        // Returning true marks the failure as handled, so Glide skips the target's
                        // own failure handling.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        cancellableContinuation.resume(Unit) {
                            activity.clearImage(target = target)
                        }

                        // Returning false lets Glide go on to set the drawable on the ImageView as
                        // usual.
                        return false
                    }
                }).into(this)

        cancellableContinuation.invokeOnCancellation {
            activity.clearImage(target = viewTarget)
        }
    }
}

internal suspend fun MotionLayout.transitionForwardTo(targetId: Int) =
    awaitTransitionTo(targetId)

/**
 * With a null activity no load starts and null is returned at once, so a job wrapping this call
 * completes immediately.
 */
internal suspend fun ImageView.tryLoadDrawableRes(
    @DrawableRes drawableRes: Int,
    activity: Activity?,
) = activity?.let { awaitLoadDrawableRes(drawableRes, it) }

class SplashFragment : RealDestroyFragment(R.layout.fragment_splash) {

    lateinit var viewModel: SplashViewModel
    /**
     * Read lazily from the arguments set by newInstance; it throws if the fragment was created
     * without them.
     */
    private val screenParams: SplashScreenParams by lazy {
        requireArguments().getParcelable<SplashScreenParams>("ARG_PARAMS")
            ?: throw IllegalStateException("Parameter 'ARG_PARAMS' is required but was not found.")
    }

    private val initialScopeName: String by lazy { scopeName() }
    /**
     * Opens a Toothpick scope under initialScopeName and installs splashFlowModule. onCreate reads
     * this value to build the view-model factory, so the scope exists before the view model is
     * created.
     */
    private val scopeName: String by uiScopeDelegate {
        Toothpick.openScopes(initialScopeName, it)
            .installModules(splashFlowModule())
    }

    /**
     * Holds the running render sequence so that a new Content emission can cancel it before
     * starting its own.
     */
    private var renderJob: Job? = null

    private val binding: FragmentSplashBinding by viewBinding<SplashFragment, FragmentSplashBinding> {
        FragmentSplashBinding.bind(it.requireView())
    }

    /**
     * Saved by applySystemBars in onResume and read by applyDarkIcons in onPause.
     * Delegates.notNull throws if a value is read before its first save.
     */
    private var isStatusBarsDarkIcons by Delegates.notNull<Boolean>()
    private var isNavigationBarsDarkIcons by Delegates.notNull<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = createViewModelFactory(scopeName, SplashViewModel::class.java)
        viewModel = ViewModelProvider(this, factory)[SplashViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // State collection is started inside this call only after the image loads end, so
        // rendering and its animations wait for the images.
        loadImagesAndObserveUiState()
        applyWindowInsets()
        applyLocalizedSpans()
        bindClickListeners()
        observeUiEvents()
        updateScreenSize()
        registerBackHandler()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause: the loader is shown and the bar icon settings are overridden only
        // while the fragment is resumed.
        viewModel.showOnboardingLoader()
        applySystemBars()
    }

    override fun onPause() {
        viewModel.hideOnboardingLoader()
        // Restores the icon settings saved in onResume before the fragment leaves the resumed
        // state.
        applyDarkIcons()
        super.onPause()
    }

    override fun notifyDestroyListener() {
        super.notifyDestroyListener()
        if (isEnabled) lockOrientation()
        // Called with no target, so Glide's whole memory cache is cleared when this fragment is
        // destroyed.
        activity.clearImageOrMemory()
    }

    private fun loadImagesAndObserveUiState() {
        with(binding) {
            // Runs on the view lifecycle's scope, so loading and the start of state observation
            // are cancelled if the view is destroyed first.
            viewLifecycleOwner.lifecycle.coroutineScope.launch {
                val startRequestTime = System.currentTimeMillis()
                // The four loads start concurrently as children of this coroutine, and joinAll
                // waits for the slowest one.
                val loadJobs = listOf(
                    startImageLoading(firstImage, R.drawable.c),
                    startImageLoading(secondImage, R.drawable.b),
                    startImageLoading(thirdImage, R.drawable.d),
                    startImageLoading(fourthImage, R.drawable.a),
                )
                loadJobs.joinAll()
                val endRequestTime = System.currentTimeMillis()
                // The animation starts no earlier than minDelayTimeMs after the loading began
                val minDelayTimeMs = 500L
                // For example, loads taking 180 ms give a 320 ms delay. Loads taking 700 ms give
                // -200, which is clamped to 0, so the animation starts at once.
                val animationLaunchDelay =
                    (minDelayTimeMs - (endRequestTime - startRequestTime)).coerceAtLeast(0L)
                observeUiState(animationLaunchDelay)
            }
        }
    }

    private fun CoroutineScope.startImageLoading(
        imageView: ImageView, @DrawableRes resId: Int,
    ): Job {
        // Launched in the receiver scope, so the job is a child that joinAll can wait on and that
        // is cancelled along with it.
        return launch { imageView.tryLoadDrawableRes(resId, activity) }
    }

    private fun applyWindowInsets() = with(binding) {
        val containers = listOf(R.id.l, R.id.m)
        // Applied to both constraint sets R.id.l and R.id.m, so view R.id.a keeps a bottom margin
        // equal to the system inset whichever of these states the MotionLayout shows.
        containers.forEach { containerId ->
            // 4 is the bottom anchor of the constraint set
            root.getConstraintSet(containerId)
                .setMargin(R.id.a, 4, bottomInset())
        }
    }

    private fun applyLocalizedSpans() = with(binding) {
        // Builds text from R.string.q with a fixed literal argument. It then gives R.string.r and
        // R.string.s their own two-color linear gradient styles.
        textView.spanText(
            createLocalizedSpannableFromFragment(
                R.string.q,
                "Coinswap",
            ) {
                setSpanStyle(R.string.r) {
                    addLinearGradient(
                        startColorString = "#76FFAE",
                        endColorString = "#B0FF66"
                    )
                }
                setSpanStyle(R.string.s) {
                    addLinearGradient(
                        startColorString = "#B0FF66",
                        endColorString = "#C8FF48"
                    )
                }
            })
    }

    private fun observeUiEvents() {
        // Launched on the fragment's scope but collected only while the view lifecycle is at least
        // STARTED. Collection stops when the view stops and restarts on the next start; it is
        // skipped when there is no view.
        lifecycleScope.launch {
            view ?: return@launch
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event -> handleViewEvent(event) }
            }
        }
    }

    private fun observeUiState(animationLaunchDelayMs: Long) {
        // Uses the same lifecycle gating as observeUiEvents, and passes each state along with the
        // delay computed after image loading.
        lifecycleScope.launch {
            view ?: return@launch
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { lcenState ->
                    renderState(lcenState, animationLaunchDelayMs)
                }
            }
        }
    }

    private fun handleViewEvent(event: SplashViewEvent) =
        when (event) {
            is SplashViewEvent.ShowSuccessSnackbar -> {
                showActionSnackbar(binding.root, event.message.getString(requireContext()))
            }

            is SplashViewEvent.ShowRecoverableErrorSnackbar -> {
                // The snackbar is tagged with errorTag, so a later HideError carrying the same tag
                // can dismiss it.
                showRetrySnackbar(
                    binding.root,
                    event.message.getString(requireContext()),
                    event.onRetry,
                    tag = event.errorTag.toString()
                )
            }

            is SplashViewEvent.HideError -> {
                dismissByTag(tag = event.errorTag.toString())
            }
        }

    private fun renderState(
        lcenState: LcenState<SplashViewState>, animationLaunchDelayMs: Long
    ) = when (lcenState) {
        is LcenState.Content -> {

            // With shouldJumpToWelcome, setting progress 1 on the R.id.k to R.id.m transition
            // places the layout at its end without animating. This path skips the view-model calls
            // and button updates of the other branch.
            if (screenParams.shouldJumpToWelcome) {
                binding.root.setTransition(R.id.k, R.id.m)
                binding.root.setProgress(1f)
            } else {
                // Cancelling first keeps a single render sequence alive, so a new emission
                // restarts from the delay instead of running alongside the old one.
                renderJob?.cancel()
                renderJob = viewLifecycleOwner.lifecycleScope.launch {

                    delay(animationLaunchDelayMs)
                    // Returns at once if R.id.l is not after the current state, so a later
                    // emission goes almost straight to the steps that follow.
                    binding.root.transitionForwardTo(R.id.l)

                    viewModel.onRetryClick()

                    // For example, shouldShowIntro false skips the welcome transition and calls
                    // onContinueClick. True animates on to R.id.m and only then reports
                    // onWelcomeShown.
                    if (!lcenState.value.shouldShowIntro) {
                        viewModel.onContinueClick()
                    } else {
                        binding.root.transitionForwardTo(R.id.m)
                        viewModel.onWelcomeShown()
                    }

                    // Button flags are applied only after the transitions finish. While an
                    // animation runs, the buttons keep whatever was last applied.
                    binding.welcomeButtons.primaryButtonLoading = lcenState.value.isPrimaryButtonLoading

                    val skipLoadingState =
                        if (lcenState.value.isSkipButtonLoading) ButtonState.LOADING else ButtonState.IDLE
                    binding.skipButton.state = skipLoadingState
                }
            }
        }

        // Loading, None and Error render nothing here and leave any running render job untouched.
        LcenState.Loading -> Unit
        LcenState.None -> Unit
        is LcenState.Error -> Unit
    }

    private fun applySystemBars() {
        // Saves the current settings before turning dark icons off, so applyDarkIcons can put them
        // back in onPause.
        isStatusBarsDarkIcons = isStatusBarLightForFragment
        isNavigationBarsDarkIcons = isNavigationBarLight
        setStatusBarDarkIcons(false)
        setNavigationBarDarkIcons(false)
    }

    private fun bindClickListeners() = with(binding) {
        skipButton.onClick = { viewModel.onSkip() }
        welcomeButtons.primaryButtonClick = { viewModel.onGetStartedClick() }
        welcomeButtons.secondaryButtonClick = { viewModel.onSignUpClick() }

        splashLegal.privacyButtonClick = { viewModel.openPrivacy() }
        splashLegal.termsButtonClick = { viewModel.openTerms() }
        splashLegal.amlKycButtonClick = { viewModel.openHelp() }
    }


    @Suppress("DEPRECATION")
    private fun updateScreenSize() {
        // Uses the system density, not this context's, to convert pixels to dp.
        val density = Resources.getSystem().displayMetrics.density

        val (screenWidth, screenHeight) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above the size comes from the window bounds. If the activity or window
            // manager is null, the size falls back to 0 by 0.
            activity?.windowManager?.currentWindowMetrics?.let { windowMetrics ->
                val insets = windowMetrics.windowInsets
                    .getInsetsIgnoringVisibility(
                        WindowInsets.Type.systemBars()
                    )
                windowMetrics.bounds.width() to windowMetrics.bounds.height()
            } ?: (0 to 0)
        } else {
            // Before API 30 the display metrics are used. With no activity, the fresh
            // DisplayMetrics stays at zero, so 0 dp is reported.
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            displayMetrics.widthPixels to displayMetrics.heightPixels
        }

        // The division is done in floating point and then truncated: 2340 px at density 2.75 gives
        // 850.9, which is reported as 850 dp.
        val heightDp = (screenHeight / density).toInt()
        val widthDp = (screenWidth / density).toInt()

        viewModel.trackScreenConfiguration(heightDp, widthDp, density)
    }

    private fun registerBackHandler() {
        // Tied to this fragment's view lifecycle, so it only takes back presses while the view is
        // started and is removed when the view is destroyed. While it is active, back goes to the
        // view model rather than the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onBack()
        }
    }

    private fun applyDarkIcons() {
        setStatusBarDarkIcons(isStatusBarsDarkIcons)
        setNavigationBarDarkIcons(isNavigationBarsDarkIcons)
    }

    private fun lockOrientation() {
        // Sets the requested orientation to unspecified, leaving the choice to the system.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    companion object {

        /**
         * Stores params under "ARG_PARAMS", the same key screenParams reads back lazily.
         */
        fun newInstance(params: SplashScreenParams): SplashFragment {
            return SplashFragment().apply {
                withArguments("ARG_PARAMS" to params)
            }
        }
    }

}
