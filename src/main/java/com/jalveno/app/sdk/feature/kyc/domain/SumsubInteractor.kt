/*
 * Starts Sumsub verification by passing the access token and the host activity straight to the
 * repository.
 */
package com.jalveno.app.sdk.feature.kyc.domain

import android.app.Activity
import javax.inject.Inject

public class SumsubInteractor @Inject public constructor(
  private val repository: SumsubRepository,
) {
  public fun startVerification(accessToken: String, activity: Activity) {
    repository.startVerification(accessToken, activity)
  }
}
