/*
 * Public contract exposing the current config and letting callers switch the environment.
 */
package com.jalveno.app.sdk.api.config

interface ConfigFeature {
    val config: Config

    fun setEnv(env: Env)
}
