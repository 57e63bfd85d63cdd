/*
 * Empty implementation of UiOnboardingStartJourneyFeature, built by injection through its
 * no-argument constructor.
 */
package com.jalveno.app.ui.feature.onboarding.startjourney

import com.jalveno.app.ui.api.onboarding.UiOnboardingStartJourneyFeature
import javax.inject.Inject

class UiOnboardingStartJourneyFeatureImpl @Inject constructor() : UiOnboardingStartJourneyFeature
