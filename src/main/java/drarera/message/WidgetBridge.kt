/*
 * Connects an activity's web view to widget messaging. Each environment change loads the URL built
 * from the new config and replaces the message handler. show then opens the widget with the stored
 * environment and that handler's channel, so it fails until a config has been dispatched.
 */
package drarera.message

import androidx.activity.ComponentActivity

internal class WidgetBridge(activity: ComponentActivity) : BaseSdk() {
    private var webViewHost = WebViewController(activity)
    private lateinit var widget: MessageHandler
    private val messenger = SdkLogger(ConsoleLogSink())
    override fun getPlatform(): Platform = Platform.Android

    /**
     * A null environment makes checkNotNull throw IllegalStateException instead of dispatching.
     */
    override fun onEnvironmentChanged(config: KmsWalletMessageBase?) = dispatch(checkNotNull(config))

    fun show(type: SealedType) {
        val config = environment ?: throw Error("You must call `.updateConfig` with a valid config before trying to show the SDK.")
        val params = buildConfig(config)
        webViewHost.show(type, config, params, widget.channel)
    }

    private fun dispatch(config: KmsWalletMessageBase) {
        webViewHost.loadUrl(config, buildConfig(config))
        configure(config)
    }

    private fun configure(config: KmsWalletMessageBase) {
        val cb = resolveConfig(config)
        // Callbacks from resolveConfig, when not null, are keyed by the first listed protocol
        // version; logging follows the config subtype's debug flag, and null means off.
        widget = MessageHandler(
            appProtocol = AppProtocol(RampConfigs.getRampsConfig().versions, RampConfigs.getRampsConfig().name),
            role = SdkRole.PARENT,
            channel = MessageChannel(webViewHost.webView),
            callbacksByVersion = cb?.let { mapOf(RampConfigs.getRampsConfig().versions.first() to it) },
            logEnabled = when (config) {
                is DrareRaSdkLegacyConfig -> config.debug
                is DrareRaSdkBuyConfig -> config.debug
                is DrareRaSdkSellConfig -> config.debug
                is DrareRaSdkSwapsCustomerSetupConfig -> config.debug
            } ?: false,
            setupCompleteHandler = { messenger.info("SDK and widget are ready to exchange messages.", it.appProtocolVersion) }
        )
    }
}
