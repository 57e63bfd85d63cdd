/*
 * The kycAvailable getter returns false on every read.
 */
package com.jalveno.app.sdk.feature.kyc.util

internal val kycAvailable: Boolean get() = false
