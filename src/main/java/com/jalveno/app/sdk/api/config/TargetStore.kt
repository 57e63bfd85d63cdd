/*
 * Enumerates the target stores and maps lowercase identifier strings onto them.
 */
package com.jalveno.app.sdk.api.config

enum class TargetStore {
    GooglePlay,
    Samsung,
    Huawei,
    Website,
    ;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Google" throws IllegalArgumentException rather
         * than falling back the way Env.parse does.
         */
        fun parseStore(store: String): TargetStore =
            when (store) {
                "google" -> GooglePlay
                "huawei" -> Huawei
                "website" -> Website
                "samsung" -> Samsung
                else -> throw IllegalArgumentException("Unknown target store $store")
            }
    }
}
