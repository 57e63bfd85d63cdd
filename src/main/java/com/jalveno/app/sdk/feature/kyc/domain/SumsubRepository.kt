/*
 * Contract for launching Sumsub verification from an activity with an access token.
 */
package com.jalveno.app.sdk.feature.kyc.domain

import android.app.Activity

public interface SumsubRepository {
  public fun startVerification(accessToken: String, activity: Activity)
}
