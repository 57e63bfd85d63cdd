package com.jalveno.app.sdk.feature.config

import com.jalveno.app.sdk.api.config.Config
import com.jalveno.app.sdk.api.config.ConfigFeature
import com.jalveno.app.sdk.api.config.Env
import com.jalveno.app.sdk.api.config.TargetStore
import javax.inject.Inject

/**
 * Builds the Config of the current Env from settings: the system properties
 * "jalveno.<env>.url" (or "jalveno.url" for both envs) name the backend, by default this machine.
 * The service keys come from "jalveno.devKey", "jalveno.captchaKey", "jalveno.cdpApiKey" and
 * "jalveno.siteId"; "jalveno.authorization" adds the authorization header.
 */
internal class ConfigFeatureImpl @Inject constructor() : ConfigFeature {

    override var config: Config = configOf(Env.prod)
        private set

    override fun setEnv(env: Env) {
        config = configOf(env)
    }

    private fun configOf(env: Env): Config {
        val url = setting("$env.url") ?: setting("url") ?: LOCAL_URL
        return Config(
            env = env,
            baseUrl = url,
            publicApiBaseUrl = url,
            url = url,
            swapUrl = url,
            authorization = setting("authorization"),
            devKey = setting("devKey").orEmpty(),
            captchaKey = setting("captchaKey").orEmpty(),
            cdpApiKey = setting("cdpApiKey").orEmpty(),
            siteId = setting("siteId").orEmpty(),
            targetStore = TargetStore.parseStore(setting("targetStore") ?: "google"),
        )
    }

    private fun setting(name: String): String? = System.getProperty("jalveno.$name")

    private companion object {
        const val LOCAL_URL = "http://127.0.0.1:8080/"
    }
}
