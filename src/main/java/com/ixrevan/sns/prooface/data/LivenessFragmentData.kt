/*
 * Carries an optional payload string that Gson fills from the "payload" key.
 */
package com.ixrevan.sns.prooface.data

import com.google.gson.annotations.SerializedName

internal class LivenessFragmentData constructor(
    @SerializedName("payload") private val payload: String? = null,
)
