/*
 * Describes one liveness step: a required type string plus optional session, fragment,
 * client-error and payload parts, each bound to a key by annotation; the class is open to
 * subclasses.
 */
package com.ixrevan.sns.prooface.data

import vb.c_2

internal open class LivenessStep constructor(
    @c_2("type") val type: String,
    @c_2("startLivenessSession") private val startLivenessSession: LivenessSession? = null,
    @c_2("livenessFragment") private val livenessFragment: LivenessFragmentData? = null,
    @c_2("livenessClientError") private val livenessClientError: LivenessErrorInfo? = null,
    @c_2("payload") val payload: LivenessPayload? = null,
)
