/*
 * Picks the label sent with questionnaire analytics events: releaseHash when isEnabled() is true,
 * otherwise debugHash.
 */
package com.jalveno.app.sdk.feature.questionnaire.domain.extensions

import com.jalveno.app.sdk.api.questionnaire.entity.Survey
import com.jalveno.app.sdk.feature.questionnaire.utils.isEnabled

internal val Survey.localizedTitle: String
  get() = if (isEnabled()) {
    releaseHash
  } else {
    debugHash
  }
