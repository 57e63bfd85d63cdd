package com.jalveno.app.sdk.api.analytics.firebase

/**
 * This interface declares only a setup step and no method for logging events.
 */
interface AnalyticsFirebaseFeature {

	/**
	 * Init Firebase Analytics.
	 */
	fun init()
}
