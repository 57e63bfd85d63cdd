/*
 * Wraps the DrareRa widget behind DrareRaRepository: it publishes a Boolean availability flow,
 * builds a WidgetBridge on reload and opens it as a WebView dialog on openWidget. Availability
 * starts from the device WebView check and, when that check passes, is replaced by the result of
 * the region lookup started at construction. openWidget depends on an earlier reload that found a
 * ComponentActivity; until then widget is null and nothing is shown.
 */
package com.jalveno.app.ui.feature.drarera.data

import android.os.Build
import android.util.Log
import android.webkit.WebView
import androidx.activity.ComponentActivity
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.region.GetRegionFeature
import com.jalveno.app.sdk.api.region.entity.GetRegionResult
import com.jalveno.app.ui.feature.drarera.di.LogTagName
import com.jalveno.app.ui.feature.drarera.domain.DrareRaRepository
import drarera.message.ApiEnvironment
import drarera.message.AuthTokenRequestPayload
import drarera.message.DrareRaSdkSellConfig
import drarera.message.DrareRaSellQueryParams
import drarera.message.OnInitiateDepositRequestPayload
import drarera.message.OnInitiateDepositResponsePayload
import drarera.message.OnLoginRequestPayload
import drarera.message.SdkCallbacks
import drarera.message.SealedOption
import drarera.message.WidgetBridge
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

class DrareRaRepositoryImpl @Inject constructor(
    @LogTagName private val logTag: String,
    private val activityContextHolder: ActivityContextHolder,
    private val regionFeature: GetRegionFeature,
    private val coroutineScope: EnvCoroutineScope
) : DrareRaRepository {

    /**
     * Stays null until reload finds a ComponentActivity, and openWidget's safe call then skips
     * both setEnvironment and show.
     */
    private var widget: WidgetBridge? = null

    /**
     * Seeded with the WebView check, so on a device that fails it the flow stays false, because
     * observeRegionFeature launches nothing there; on a device that passes it reads true until the
     * region result is emitted.
     */
    private val regionAvailable = MutableStateFlow(isWebViewSupported())

    /**
     * The references are passed by position, so their order has to follow the SdkCallbacks
     * constructor.
     */
    private val callbacks = SdkCallbacks(
        ::onAuthToken,
        ::onSwapsCustomerSetupComplete,
        ::onUnsupportedRegion,
        ::onKmsWalletCreated,
        ::onLogin,
        ::onInitiateDeposit
    )

    /**
     * One instance shared by every openWidget call, which overwrites its language and transaction
     * id each time.
     */
    private val drareRaConfig = DrareRaSellQueryParams("YOUR_DRARERA_API_KEY")

    /**
     * Same object as regionAvailable, handed out by getState typed as a read-only StateFlow.
     */
    private val state = regionAvailable

    init {
        observeRegionFeature()
    }

    private fun onAuthToken(payload: AuthTokenRequestPayload) {
        Log.i(logTag, "onAuthToken called with payload $payload")
    }

    private fun onSwapsCustomerSetupComplete() {
        Log.i(logTag, "onSwapsCustomerSetupComplete called!")
    }

    private fun onUnsupportedRegion() {
        Log.i(logTag, "onUnsupportedRegion called!")
    }

    private fun onKmsWalletCreated() {
        Log.i(logTag, "onKmsWalletCreated called!")
    }

    private fun onLogin(payload: OnLoginRequestPayload) {
        Log.i(logTag, "onLogin called with payload $payload")
    }

    private fun onInitiateDeposit(payload: OnInitiateDepositRequestPayload): OnInitiateDepositResponsePayload {
        Log.i(logTag, "onInitiateDeposit called with payload $payload")

        return OnInitiateDepositResponsePayload("someDepositId")
    }

    private fun isApiLevelAtLeast28(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    }

    private fun isWebViewSupported(): Boolean {
        return isApiLevelAtLeast28() && checkWebViewPackage()
    }

    /**
     * Runs only after the API level check passes, since && short-circuits; a null package counts
     * as no WebView.
     */
    private fun checkWebViewPackage(): Boolean {
        val currentWebViewPackage = WebView.getCurrentWebViewPackage()

        return if (currentWebViewPackage != null) {
            Log.i(logTag, "WebView is available on the device.")
            true // WebView is supported
        } else {
            Log.w(logTag, "WebView is unavailable on the device.")
            false // WebView is not available
        }
    }

    private companion object {

        /**
         * Codes that openWidget passes through unchanged; any other appLanguage falls back to
         * "en".
         */
        private val supportedLanguages = listOf(
            "en", "es", "it", "pt"
        )
    }

    private fun observeRegionFeature() {
        if (isWebViewSupported()) {
            coroutineScope.launch {
                // A failed lookup counts as unavailable, the same as a success whose
                // drareRaAvailable is false.
                val available = when (val result = regionFeature.getRegion()) {
                    is GetRegionResult.Error -> false
                    is GetRegionResult.Success -> result.drareRaAvailable
                }

                regionAvailable.emit(value = available)
            }
        }
    }

    override fun getState(): StateFlow<Boolean> {
        return state
    }

    /**
     * Each call builds a new bridge for the current activity and replaces the earlier one; if the
     * held context is not a ComponentActivity, the previous widget is kept.
     */
    override fun reload() {
        if (isWebViewSupported()) {
            val activity = activityContextHolder.activityContext

            if (activity is ComponentActivity) {
                widget = WidgetBridge(activity)
            }
        }
    }

    override fun openWidget(appLanguage: String, transactionId: String, baseCurrencyTicker: String?) {
        if (isWebViewSupported()) {

            // The match is exact, so "pt" is kept while "de" or "en-US" becomes "en".
            val language = if (supportedLanguages.contains(element = appLanguage)) {
                appLanguage
            } else {
                "en"
            }

            drareRaConfig.apply {
                this.language = language
                externalTransactionId = transactionId
            }

            widget?.apply {
                setEnvironment(
                    DrareRaSdkSellConfig(
                        false,
                        ApiEnvironment.Production,
                        drareRaConfig,
                        callbacks
                    )
                )

                show(SealedOption.WebViewDialog)
            }
        }
    }
}
