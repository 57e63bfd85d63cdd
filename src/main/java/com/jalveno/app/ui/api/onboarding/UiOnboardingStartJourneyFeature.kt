package com.jalveno.app.ui.api.onboarding

/** Bound in DI for the start-journey screen; callers use no member of it. */
interface UiOnboardingStartJourneyFeature
