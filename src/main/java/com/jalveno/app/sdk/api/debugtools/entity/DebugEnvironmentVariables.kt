/*
 * Gathers user and device identifiers with survey, onboarding, discount, banner, deep link, A/B
 * test, exchange and buy states, plus a token and key-value lists, into one immutable value. The
 * companion create builds it with a default for each of the 24 fields, so a caller sets only the
 * fields that matter to it.
 */
package com.jalveno.app.sdk.api.debugtools.entity

import com.jalveno.app.sdk.api.buy.base.entity.BuyState
import com.jalveno.app.sdk.api.deeplink.entity.DeepLink
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscountState
import com.jalveno.app.sdk.api.exchange.entity.ExchangeState
import com.jalveno.app.sdk.api.exchange.entity.PromocodeStatus
import com.jalveno.app.sdk.api.onboarding.entity.OnboardingState
import com.jalveno.app.sdk.api.questionnaire.entity.SurveyState

/**
 * Two types are both named PromocodeStatus. The imported exchange one types
 * exchangePromocodeStatus, so buyPromocodeStatus spells out the buy package in full.
 * abTestsStates, firebaseVariables and sharedPrefs are List<Any>, so the generated equals and
 * toString depend on their elements' own implementations. Only surveyHash and the four default or
 * current exchange and buy states accept null.
 */
data class DebugEnvironmentVariables(
  val userId: String,
  val deviceId: String,
  val afId: String,
  val surveyState: SurveyState,
  val surveyHash: String?,
  val onboardingState: OnboardingState,
  val exchangeDiscountState: ExchangeDiscountState,
  val firstBannerState: String,
  val firstBannerHistory: List<String>,
  val firstBannerStateDecisionInitialData: String,
  val secondBannerState: String,
  val secondBannerHistory: List<String>,
  val secondBannerStateDecisionInitialData: String,
  val processedDeepLinks: List<DeepLink>,
  val abTestsStates: List<Any>,
  val defaultExchangeState: ExchangeState?,
  val currentExchangeState: ExchangeState?,
  val exchangePromocodeStatus: PromocodeStatus,
  val defaultBuyState: BuyState?,
  val currentBuyState: BuyState?,
  val buyPromocodeStatus: com.jalveno.app.sdk.api.buy.base.entity.PromocodeStatus,
  val firebaseFcmToken: String,
  val firebaseVariables: List<Any>,
  val sharedPrefs: List<Any>,
) {

  companion object {
    /**
     * Nullable states default to null and lists to empty, while the state types start at
     * Unavailable, NotStarted and None, and the strings at fixed text. surveyHash defaults to a
     * non-null string, so a caller must pass null explicitly to get one. For example,
     * create(userId = "42") changes userId only and keeps the other 23 defaults.
     */
    fun create(
      userId: String = "1234",
      deviceId: String = "e1234",
      afId: String = "e1234",
      surveyState: SurveyState = SurveyState.Unavailable,
      surveyHash: String? = "surveyHash",
      onboardingState: OnboardingState = OnboardingState.NotStarted,
      exchangeDiscountState: ExchangeDiscountState = ExchangeDiscountState.None,
      firstBannerState: String = "Onboarding",
      firstBannerHistory: List<String> = emptyList(),
      firstBannerStateDecisionInitialData: String = "firstBannerStateDecisionInitialData",
      secondBannerState: String = "Questionnaire",
      secondBannerHistory: List<String> = emptyList(),
      secondBannerStateDecisionInitialData: String = "secondBannerStateDecisionInitialData",
      processedDeepLinks: List<DeepLink> = emptyList(),
      abTestsStates: List<Any> = emptyList(),
      defaultExchangeState: ExchangeState? = null,
      currentExchangeState: ExchangeState? = null,
      exchangePromocodeStatus: PromocodeStatus = PromocodeStatus.None,
      defaultBuyState: BuyState? = null,
      currentBuyState: BuyState? = null,
      buyPromocodeStatus: com.jalveno.app.sdk.api.buy.base.entity.PromocodeStatus = com.jalveno.app.sdk.api.buy.base.entity.PromocodeStatus.None,
      firebaseFcmToken: String = "firebaseFcmToken",
      firebaseVariables: List<Any> = emptyList(),
      sharedPrefs: List<Any> = emptyList(),
    ) = DebugEnvironmentVariables(
      userId = userId,
      deviceId = deviceId,
      afId = afId,
      surveyState = surveyState,
      surveyHash = surveyHash,
      onboardingState = onboardingState,
      exchangeDiscountState = exchangeDiscountState,
      firstBannerState = firstBannerState,
      firstBannerHistory = firstBannerHistory,
      firstBannerStateDecisionInitialData = firstBannerStateDecisionInitialData,
      secondBannerState = secondBannerState,
      secondBannerHistory = secondBannerHistory,
      secondBannerStateDecisionInitialData = secondBannerStateDecisionInitialData,
      processedDeepLinks = processedDeepLinks,
      abTestsStates = abTestsStates,
      defaultExchangeState = defaultExchangeState,
      currentExchangeState = currentExchangeState,
      exchangePromocodeStatus = exchangePromocodeStatus,
      defaultBuyState = defaultBuyState,
      currentBuyState = currentBuyState,
      buyPromocodeStatus = buyPromocodeStatus,
      firebaseFcmToken = firebaseFcmToken,
      firebaseVariables = firebaseVariables,
      sharedPrefs = sharedPrefs,
    )
  }
}
