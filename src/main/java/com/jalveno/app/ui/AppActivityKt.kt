package com.jalveno.app.ui

import android.os.Bundle

/**
 * A null Bundle gives false. Otherwise the result is true only when a String is stored under
 * "CIO-Delivery-ID".
 */
fun Bundle?.isCioDelivery(): Boolean = this.hasCioDeliveryId()

/**
 * Returns an empty string when the Bundle is null or the key holds no String.
 */
fun Bundle?.getCioDeliveryId(): String = this.readCioDeliveryId()

/**
 * Check if we have "CIO-Delivery-ID" key in Bundle.
 */
private fun Bundle?.hasCioDeliveryId(): Boolean = this?.getString("CIO-Delivery-ID") != null

/**
 * Return push delivery id, containing in "CIO-Delivery-ID" key in Bundle, or an empty string.
 */
private fun Bundle?.readCioDeliveryId(): String = this?.getString("CIO-Delivery-ID") ?: ""
