package com.ixrevan.sns.prooface.data

import vb.c_2

/**
 * payload is private and defaults to null, so code outside this class cannot read it.
 */
internal class LivenessFragmentData constructor(
    @c_2("payload") private val payload: String? = null,
)
