/*
 * Drives the referral join-now screen. The view state mirrors the current login state together
 * with the screen type, and the primary action branches on that type to share a referral link,
 * start the auth flow or leave for the Explore tab. Opening the auth flow sets pendingLogin; a
 * later login success event clears it, and closes the top flow into Explore only when
 * params.exitOnAuth is also set. Sharing builds a chooser intent carrying the link text plus a PNG
 * written to the cache directory and exposed through a FileProvider URI.
 */
package com.jalveno.app.ui.feature.referralprogram.joinnow.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.auth.login.entity.isAuthorized
import com.jalveno.app.sdk.api.promos.PromosFeature
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature
import com.jalveno.app.sdk.api.referafriend.entity.ReferralLinkState
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.auth.flow.entity.AuthFlowParams
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.ActionButtonMode
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.valsarex.system.navigation.FlowRouter
import com.github.terrakok.cicerone.androidx.ActivityScreen
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.jalveno.app.base.resources.R
import java.io.File
import java.io.FileOutputStream

internal class JoinNowViewModel @Inject constructor(
    private val params: JoinNowScreenParams,
    private val router: FlowRouter,
    private val topFlowFeature: UiTopFlowFeature,
    private val authFlowFeature: UiAuthFlowFeature,
    private val customTabsFeature: UiCustomTabsFeature,
    private val navigationTabsFeature: UiNavigationTabsFeature,
    private val promosFeature: PromosFeature,
    private val referAFriendFeature: ReferAFriendFeature,
    private val authLoginFeature: AuthLoginFeature,
    private val appEventsFeature: AppEventsFeature,
) : ViewModel() {

    // Set while the auth flow opened from this screen is in progress
    private var pendingLogin = false

    /**
     * Started eagerly and seeded synchronously from the current login state, so isLoggedIn is
     * already correct before the mapped flow first emits.
     */
    val viewState: StateFlow<JoinNowViewState> = authLoginFeature.state
        .map { buildViewState(it) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = buildViewState(authLoginFeature.state.value),
        )

    init {
        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared.
        observeLoginEvents()
    }

    /**
     * SENDER shares when logged in and otherwise joins, RECEIVER always joins, and RECEIVER_INFO
     * goes to Explore without asking for auth.
     */
    fun onPrimaryAction() {
        when (params.type) {
            JoinNowScreenParams.Type.SENDER -> {
                if (viewState.value.isLoggedIn) {
                    appEventsFeature.logEvent(AppEvent.ReferralPromo.InBannerModalClick("share"))
                    appEventsFeature.logEvent(AppEvent.ReferralPromo.ClickShareLink("modal"))
                    // The click events above are logged even when no link is available and the
                    // share turns into a no-op.
                    shareReferralLink()
                } else {
                    appEventsFeature.logEvent(AppEvent.ReferralPromo.InBannerModalClick("join"))
                    appEventsFeature.logEvent(AppEvent.ReferralPromo.PromoBannerJoinClick)
                    openAuthFlow()
                }
            }
            JoinNowScreenParams.Type.RECEIVER -> {
                appEventsFeature.logEvent(AppEvent.ReferralPromo.InBannerModalClick("join"))
                appEventsFeature.logEvent(AppEvent.ReferralPromo.PromoBannerJoinClick)
                openAuthFlow()
            }
            JoinNowScreenParams.Type.RECEIVER_INFO -> {
                appEventsFeature.logEvent(AppEvent.ReferralPromo.InBannerModalClick("join"))
                exitToExplore()
            }
        }
    }

    /**
     * Exits only this screen's own router, not the top flow.
     */
    fun closeBanner() {
        appEventsFeature.logEvent(AppEvent.ReferralPromo.InBannerModalClick("closed"))
        router.exit()
    }

    fun openTermsPage() {
        appEventsFeature.logEvent(AppEvent.ReferralPromo.InBannerModalClick("more_inf"))
        router.navigateTo(
            customTabsFeature.getActivityScreen(
                params = CustomTabsParams(
                    url = "https://swapora.example/blog/referral-promo-terms-and-conditions",
                    actionButtonMode = ActionButtonMode.None,
                ),
            ),
        )
    }

    /**
     * Reads the link state once without waiting; any state other than Available returns silently.
     */
    private fun shareReferralLink() {
        val referralState = referAFriendFeature.state.value.referralLinkState
        if (referralState !is ReferralLinkState.Available) return

        val link = referralState.link
        // The intent is built lazily from the launching context, which createShareIntent needs for
        // resources, the cache directory and the FileProvider.
        router.navigateTo(
            ActivityScreen { context -> context.createShareIntent(link) },
        )
    }

    private fun openAuthFlow() {
        // Set before navigating so the success handler can tell that this login started here.
        pendingLogin = true
        // When exitOnAuth is true the auth flow is told not to exit by itself, because the login
        // event handler then closes the top flow.
        topFlowFeature.getFlowRouter().navigateTo(
            authFlowFeature.getFragmentScreen(
                params = AuthFlowParams(
                    exitOnSuccessfulAuth = !params.exitOnAuth,
                    openedForReferralPromoFromJoinNow = true,
                ),
            ),
        )
    }

    private fun closeAndOpenExplore() {
        // backTo(null) returns the top flow to its root, dropping the auth flow and this screen
        // before Explore is selected.
        topFlowFeature.getFlowRouter().backTo(null)
        navigationTabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.APP_NAVIGATION)
    }

    private fun exitToExplore() {
        // Unlike closeAndOpenExplore, this pops only this screen and also resets the tabs after
        // selecting Explore.
        router.exit()
        navigationTabsFeature.selectTab(Tab.EXPLORE, TabSelectionCause.APP_NAVIGATION)
        navigationTabsFeature.resetTabs()
    }

    private fun observeLoginEvents() {
        authLoginFeature
            .events
            .onEach { event ->
                if (event is LoginEvent.Success || event is LoginEvent.SuccessAnonymUpgradeConfirm) {
                    // For example, exitOnAuth true with a login started here closes into Explore,
                    // while a login started elsewhere (pendingLogin false) does nothing.
                    if (params.exitOnAuth && pendingLogin) {
                        closeAndOpenExplore()
                    }
                    // Cleared on every success, so a later unrelated login cannot trigger the
                    // navigation.
                    pendingLogin = false
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * openFromNotExistingAppLink is not set here, so it keeps its default of false.
     */
    private fun buildViewState(loginState: LoginState): JoinNowViewState {
        return JoinNowViewState(
            type = params.type,
            isLoggedIn = loginState.isAuthorized,
        )
    }
}

/**
 * Each call overwrites the same image file in the cache before building the chooser.
 */
internal fun Context.createShareIntent(link: String): Intent {
    val shareText = "Join me on Swapora and earn up to 200 USDT: $link"

    // requireNotNull throws IllegalArgumentException if the drawable cannot be loaded.
    val drawable = requireNotNull(ContextCompat.getDrawable(this, R.drawable.referral_promo_share))
    // Non-bitmap drawables are rendered onto a new bitmap
    val bitmap = (drawable as? BitmapDrawable)?.bitmap ?: run {
        // Drawables without an intrinsic size report a non-positive value; for example, an
        // intrinsicWidth of -1 yields a 512-pixel-wide bitmap.
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 512
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 512
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bmp ->
            val canvas = Canvas(bmp)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
        }
    }

    // mkdirs returns false when the directory already exists, and that result is ignored.
    val file = File(cacheDir, "share").apply { mkdirs() }.run {
        val imageFile = File(this, "referral_promo_share.png")
        // use closes the stream even if compress throws.
        FileOutputStream(imageFile).use { stream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        }
        imageFile
    }

    // getUriForFile throws unless a provider with this authority is configured to cover the cache
    // share path.
    val uri: Uri = FileProvider.getUriForFile(this, "${packageName}.fileprovider", file)

    val shareIntent = Intent(Intent.ACTION_SEND).apply {
        type = "image/*"
        putExtra(Intent.EXTRA_TEXT, shareText)
        putExtra(Intent.EXTRA_STREAM, uri)
        // The read grant together with clipData lets whichever app is picked in the chooser open
        // the image URI.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        clipData = ClipData.newUri(contentResolver, "referral_promo_share", uri)
    }

    // A null title leaves the chooser with the system's default title.
    return Intent.createChooser(shareIntent, null)
}
