/*
 * Environment enum; parse maps any name that does not match exactly, such as "Dev", to prod
 * instead of throwing.
 */
package com.jalveno.app.sdk.api.config

enum class Env {
    dev, prod;

    companion object {
        fun parse(name: String) = try {
            Env.valueOf(name)
        } catch (e: IllegalArgumentException) {
            prod
        }
    }
}
