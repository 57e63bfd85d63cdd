package com.jalveno.app.sdk.api.config.remote.entity

import com.squareup.moshi.JsonClass

import java.util.NoSuchElementException

@JsonClass(generateAdapter = false)
internal enum class VersionUpdateMode(val stringValue: String) {
    Force("force"), Recommended("recommended"), Silent("silent");

    companion object {
        /**
         * Matching is exact, so "Force" maps to Silent while "force" maps to Force.
         */
        fun fromStringValue(stringValue: String) =
            try {
                values().first { it.stringValue == stringValue }
            } catch (_: NoSuchElementException) {
                Silent // to ensure that we don't consider unknown values as force version update
            }
    }
}
