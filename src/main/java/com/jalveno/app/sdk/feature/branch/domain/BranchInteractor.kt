/*
 * Starts and restarts Branch SDK sessions on the activity held by ActivityContextHolder, and
 * reports the results through the log and analytics. handleDeepLink runs init with the intent's
 * data URI. Its callback goes to logInitResult, which passes content metadata to
 * trackDeepLinkOpen, and that sends an OpenBranchDeeplink event to AppEventsFeature for clicked
 * links only. handleNewSession runs reInit only when the intent forces it, and its callback only
 * logs. Both public methods return without effect when no Activity is held.
 */
package com.jalveno.app.sdk.feature.branch.domain

import android.app.Activity
import android.content.Intent
import android.util.Log

import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent.Branch.OpenBranchDeeplink
import com.jalveno.app.sdk.feature.branch.di.LogTagName

import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.util.LinkProperties

import javax.inject.Inject

import org.json.JSONObject

class BranchInteractor @Inject constructor(
    private val contextHolder: ActivityContextHolder,
    @LogTagName private val logTag: String,
    private val appEventsFeature: AppEventsFeature
) {

    /**
     * Returns null when the key is absent or unreadable. getString coerces non-string values, so a
     * boolean true comes back as "true".
     */
    private fun getStringOrNull(jsonObject: JSONObject, key: String): String? {
        return try {
            jsonObject.getString(key)
        } catch (e: Exception) {
            null
        }
    }

    private fun trackDeepLinkOpen(metadata: JSONObject?) {
        // Only metadata that marks a clicked link is tracked. Null metadata, a missing flag, or
        // any value other than "true" sends nothing.
        if (metadata != null && getStringOrNull(metadata, "+clicked_branch_link") == "true") {
            // Absent keys become null fields. The escaped dollar sign keeps the deeplink_path key
            // literal, so Kotlin does not treat it as a string template.
            val branchEvent = OpenBranchDeeplink(
                getStringOrNull(metadata, "~feature"),
                getStringOrNull(metadata, "~channel"),
                getStringOrNull(metadata, "~campaign"),
                getStringOrNull(metadata, "utm_content"),
                getStringOrNull(metadata, "web_device_id"),
                getStringOrNull(metadata, "+is_first_session"),
                getStringOrNull(metadata, "\$deeplink_path"),
            )
            appEventsFeature.logEvent(branchEvent)
        }
    }

    /**
     * Re-initializes the Branch session when the intent carries a true `branch_force_new_session` extra.
     */
    fun handleNewSession(intent: Intent?) {
        // The session builder needs an Activity. A null or non-Activity value from the holder
        // drops the call.
        val activity = contextHolder.activityContext as? Activity ?: return

        // A null intent, a missing extra, or a false extra all skip the restart. The smart cast
        // makes intent non-null in the second check.
        if (intent?.hasExtra("branch_force_new_session") == true &&
            intent.getBooleanExtra("branch_force_new_session", false)
        ) {
            Branch.sessionBuilder(activity)
                .withCallback { referringParams: JSONObject?, error: BranchError? ->
                    logReferringParams(referringParams, error)
                }
                .reInit()
        }
    }

    /**
     * Initializes the Branch session with the intent's data URI.
     */
    fun handleDeepLink(intent: Intent?) {
        val activity = contextHolder.activityContext as? Activity ?: return

        // This runs on every call. A null intent passes null data to withData.
        Branch.sessionBuilder(activity)
            .withCallback { branchUniversalObject: BranchUniversalObject?, linkProperties: LinkProperties?, error: BranchError? ->
                logInitResult(branchUniversalObject, linkProperties, error)
            }
            .withData(intent?.data)
            .init()
    }

    /**
     * An error takes precedence. With neither an error nor params, nothing is logged.
     */
    private fun logReferringParams(referringParams: JSONObject?, error: BranchError?) {
        if (error != null) {
            Log.e(logTag, "error=${error.message}")
        } else if (referringParams != null) {
            Log.i(logTag, "referringParams=$referringParams")
        }
    }

    private fun logInitResult(
        branchUniversalObject: BranchUniversalObject?,
        linkProperties: LinkProperties?,
        error: BranchError?
    ) {
        // A failed init logs only the error, so no deep-link event is tracked.
        if (error != null) {
            Log.e(logTag, "BranchSDK init failed. Caused by: ${error.message}")
        } else {
            Log.i(logTag, "BranchSDK init complete!")
            if (branchUniversalObject != null) {
                val metadata = branchUniversalObject.contentMetadata.convertToJson()
                Log.i(logTag, "Title: ${branchUniversalObject.title}")
                Log.i(logTag, "CanonicalIdentifier: ${branchUniversalObject.canonicalIdentifier}")
                Log.i(logTag, "Metadata: $metadata")
                trackDeepLinkOpen(metadata)
            } else {
                Log.i(logTag, "BranchSDK branchUniversalObject is absent")
            }
            // Link properties are logged whether or not the universal object was present.
            if (linkProperties != null) {
                Log.i(logTag, "Channel ${linkProperties.channel}")
                Log.i(logTag, "Control params ${linkProperties.controlParams}")
            } else {
                Log.i(logTag, "BranchSDK linkProperties is absent")
            }
        }
    }
}
