/*
 * Hosts the app's screens in one activity. It pulls its dependencies and its view model factory
 * from the Toothpick scope "ENV_SCOPE", sets up an edge-to-edge window, and binds several features
 * to its lifecycle. Deep links from the launch intent and from later intents go to AppViewModel.
 * While started, it recreates itself on locale emissions and gives the flow container a background
 * once the splash animation begins. The Bundle extensions at the end check for a "CIO-Delivery-ID"
 * extra, and onNewIntent uses that check to skip affiliate and deep-link handling for such
 * intents.
 */
package com.jalveno.app.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.jalveno.app.R
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.di.DiEnvScope
import com.jalveno.app.features.localization.LocaleSettingsHolder
import com.jalveno.app.features.localization.core.LocalizationActivity
import com.jalveno.app.features.localization.core.LocalizationActivityDelegate
import com.jalveno.app.log.LogTag
import com.jalveno.app.sdk.api.affiliate.AffiliateFeature
import com.jalveno.app.sdk.api.debugtools.DebugToolsFeature
import com.jalveno.app.sdk.api.discounts.DiscountsFeature
import com.jalveno.app.sdk.api.permissions.PermissionsFeature
import com.jalveno.app.sdk.api.permissions.entity.NotificationsPermissionStatus
import com.jalveno.app.sdk.api.questionnaire.QuestionnaireFeature
import com.jalveno.app.sdk.api.settings.notificationcenter.NotificationCenterFeature
import com.jalveno.app.sdk.api.splash.SplashFeature
import com.jalveno.app.sdk.api.splash.entity.SplashAnimationState
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import com.jalveno.app.sdk.api.updates.AppUpdatesFeature
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.drarera.UiDrareRaFeature
import com.jalveno.app.utils.isDebug
import com.jalveno.app.utils.presentation.insets.setSystemBarsStyle
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.utils.applyWindowBackground
import toothpick.Toothpick
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AppActivity : LocalizationActivity() {

    @Inject
    lateinit var activityContextHolder: ActivityContextHolder

    @Inject
    lateinit var appUpdatesFeature: AppUpdatesFeature

    @Inject
    lateinit var debugToolsFeature: DebugToolsFeature

    @Inject
    lateinit var affiliateFeature: AffiliateFeature

    @Inject
    lateinit var discountsFeature: DiscountsFeature

    @Inject
    lateinit var questionnaireFeature: QuestionnaireFeature

    @Inject
    lateinit var uiCustomTabsFeature: UiCustomTabsFeature

    @Inject
    lateinit var permissionsFeature: PermissionsFeature

    @Inject
    lateinit var diEnvScope: DiEnvScope

    @Inject
    lateinit var splashFeature: SplashFeature

    @Inject
    lateinit var notificationCenterFeature: NotificationCenterFeature

    @Inject
    lateinit var themesFeature: ThemesFeature

    @Inject
    lateinit var drareRaFeature: UiDrareRaFeature

    /**
     * Must match the literal "ENV_SCOPE" used by delegate below. The delegate is built during
     * construction, before onCreate injects anything, so it opens the scope by name on its own.
     */
    private val scopeName = "ENV_SCOPE"
    override val delegate: LocalizationActivityDelegate =
        LocalizationActivityDelegate(
            this,
            Toothpick.openScope("ENV_SCOPE").getInstance(LocaleSettingsHolder::class.java)
        )

    /**
     * Assigned partway through onCreate. handleDeepLink and both observers read it, so they must
     * only run after that assignment.
     */
    private lateinit var viewModel: AppViewModel

    /**
     * Forwards the intent's data URI only for ACTION_VIEW intents that were not relaunched from
     * recents. For example, reopening the app from history keeps the old VIEW intent with
     * FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY set, so that link is not dispatched a second time.
     */
    private fun handleDeepLink(intent: Intent) {
        val cameFromHistory =
            (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0
        var uri: Uri? = intent.data
        val isView = intent.action == Intent.ACTION_VIEW
        if (!isView || cameFromHistory) uri = null

        if (uri != null) {
            viewModel.onDeepLink(uri, intent.extras)
        }
    }

    private fun configureWindow() {
        // Edge-to-edge layout
        WindowCompat.setDecorFitsSystemWindows(
            window,
            false
        )
        // Navigation bar contrast enforcement
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On API 29+ this stops the system from drawing a contrast scrim behind the
            // now-transparent navigation bar.
            @Suppress("DEPRECATION")
            window.isNavigationBarContrastEnforced = false
        }
        // Short edges mode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            with(window) {
                // On API 28+ the window may extend into a display cutout along the short screen
                // edges.
                attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
    }

    /**
     * repeatOnLifecycle starts collecting each time the activity reaches STARTED and cancels it
     * when the activity drops below STARTED. The container keeps its existing background until the
     * state leaves NotStarted.
     */
    private fun observeSplashAnimationState() {
        lifecycleScope
            .launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.splashAnimationState.collect { state ->
                        when (state) {
                            SplashAnimationState.NotStarted -> Unit
                            SplashAnimationState.InProgress,
                            SplashAnimationState.Finished -> {
                                findViewById<ViewGroup?>(R.id.flow_container)?.setBackgroundColor(
                                    resources.getColor(
                                        R.color.background
                                    )
                                )
                            }
                        }
                    }
                }
            }
    }

    private fun observeUiEvents() {
        lifecycleScope
            .launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each localeState emission recreates the activity so that its resources are
                    // reloaded.
                    viewModel.localeState.collect { recreateActivity() }
                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Gives the questionnaire feature a chance to handle results after the framework has
        // dispatched them.
        questionnaireFeature.onActivityResult(requestCode, resultCode, data)
    }

    private fun applyTheme(currentTheme: CurrentTheme) {
        when (currentTheme) {
            // A light theme gets dark system bar icons, and a dark theme gets light icons.
            CurrentTheme.LIGHT -> setSystemBarsStyle(isDarkIcons = true)
            CurrentTheme.DARK -> setSystemBarsStyle(isDarkIcons = false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills the @Inject fields, so it must come before any use of them, including the calls
        // below that run before super.onCreate.
        Toothpick.inject(this, Toothpick.openScope(scopeName))

        activityContextHolder.setActivityContext(this)
        applyTheme(themesFeature.currentTheme)

        splashFeature.hideSplash()
        super.onCreate(savedInstanceState)
        appUpdatesFeature.startDownload()

        // The ViewModelProvider keeps the same AppViewModel across configuration changes. The
        // factory resolves it from the same named scope.
        viewModel =
            ViewModelProvider(
                    owner = this,
                    factory = createViewModelFactory(scopeName, AppViewModel::class.java)
                )
                .get(
                    AppViewModel::class.java
                )

        Log.i(
            LogTag.Main.tag,
            "App activity has been created. Instance: $this"
        )

        uiCustomTabsFeature.prefetchUrls(activity = this, emptyList())

        setContentView(layoutId)

        configureWindow()
        applyWindowBackground(this)

        // A saved state means the activity was recreated, for example by a rotation or a locale
        // change. Skipping the deep link in that case stops the launch link from being replayed.
        if (savedInstanceState == null) intent?.let { handleDeepLink(it) }

        observeUiEvents()
        observeSplashAnimationState()

        // Restored fragments mean a back stack already exists, so home is only opened on a fresh
        // start.
        if (supportFragmentManager.fragments.isEmpty()) {
            viewModel.navigateToHome()
        }

        // Unlike the deep link, this runs on every creation, including recreations.
        affiliateFeature.handleIntent(intent)

        permissionsFeature.checkStatus()
        permissionsFeature.attachToLifecycle(lifecycle)
        notificationCenterFeature.bindLifecycle(lifecycle)
        discountsFeature.bindLifecycle(lifecycle)
        appUpdatesFeature.bindLifecycle(lifecycle)
        drareRaFeature.close()

        themesFeature.resetTheme()

        // Only builds where isDebug() is true bind the debug tools. distinctUntilChanged calls
        // bindActivity once per transition into Allowed, not on every state emission. The
        // collection runs in lifecycleScope until the activity is destroyed, not just while it is
        // started.
        debugToolsFeature
            .takeIf { isDebug() }
            ?.apply {
                bindLifecycle(lifecycle)
                permissionsFeature
                    .state
                    .map { it.notificationsPermissionStatus }
                    .distinctUntilChanged()
                    .onEach {
                        when (it) {
                            is NotificationsPermissionStatus.Allowed -> {
                                debugToolsFeature.bindActivity(this@AppActivity)
                            }
                            else -> {}
                        }
                    }
                    .launchIn(this@AppActivity.lifecycleScope)
            }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so that later reads of intent see this one.
        setIntent(intent)
        // Intents carrying a "CIO-Delivery-ID" extra skip affiliate and deep-link handling. A null
        // extras bundle counts as having no id.
        if (!intent.extras.isCioDelivery()) {
            affiliateFeature.handleIntent(intent)
            handleDeepLink(intent)
        }
    }

}

/**
 * Returns true only when the bundle is non-null and holds a non-null String under
 * "CIO-Delivery-ID".
 */
fun Bundle?.isCioDelivery(): Boolean = this.hasCioDeliveryId()

/**
 * Returns "" when the bundle is null or the key is absent.
 */
fun Bundle?.getCioDeliveryId(): String = this.readCioDeliveryId()

/**
 * Check if we have "CIO-Delivery-ID" key in Bundle.
 */
private fun Bundle?.hasCioDeliveryId(): Boolean = this?.getString("CIO-Delivery-ID") != null

/**
 * Return push delivery id, containing in "CIO-Delivery-ID" key in Bundle, or an empty string.
 */
private fun Bundle?.readCioDeliveryId(): String = this?.getString("CIO-Delivery-ID") ?: ""
