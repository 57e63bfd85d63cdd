package drarera.message

import androidx.activity.p_2

/**
 * Building this bridge creates the web view host at once; showing anything needs a config
 * delivered through onEnvironmentChanged.
 */
internal class WidgetBridge(activity: p_2) : BaseSdk() {
    private var webViewHost = WebViewController(activity)
    private lateinit var widget: MessageHandler
    private val messenger = SdkLogger(ConsoleLogSink())
    override val platform: Platform = Platform.Android

    override fun onEnvironmentChanged(config: SdkConfig) = dispatch(config)

    fun show(type: SealedType) {
        // Without a config this throws. The widget handler is set only by configure.
        val config = environment ?: throw Error("You must call `.updateConfig` with a valid config before trying to show the SDK.")
        val params = buildConfig(config)
        webViewHost.show(type, config, params, widget.appProtocol)
    }

    /**
     * The page loads first. A handler bound to the same web view is then built, replacing any
     * earlier one.
     */
    private fun dispatch(config: SdkConfig) {
        webViewHost.loadUrl(config, buildConfig(config))
        configure(config)
    }

    /**
     * Callbacks are registered only under the first ramps version. A null debug flag counts as
     * false.
     */
    override fun configure(config: SdkConfig) {
        val cb = resolveConfig(config)
        widget = MessageHandler(
            appProtocol = AppProtocol(RampConfigs.rampsConfig.versions, RampConfigs.rampsConfig.name),
            role = SdkRole.PARENT,
            channel = MessageChannel(webViewHost.webView),
            sdkProtocolCallbacks = cb?.let { mapOf(RampConfigs.rampsConfig.versions.first() to it) },
            debug = when (config) {
                is SdkLegacyConfig -> config.debug
                is DrareRaSdkBuyConfig -> config.debug
                is SdkSellConfig -> config.debug
                is DrareRaSdkSwapsCustomerSetupConfig -> config.debug
            } ?: false,
            onReady = { messenger.info("SDK and widget are ready to exchange messages.", it.version) }
        )
    }
}
