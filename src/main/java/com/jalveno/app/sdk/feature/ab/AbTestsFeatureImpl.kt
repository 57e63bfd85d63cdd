/*
 * Exposes four A/B visibility streams through AbTestsFeature by taking each one from its own
 * interactor when the instance is built, and passes clearTests on to AbTestsInteractor.
 */
package com.jalveno.app.sdk.feature.ab

import com.jalveno.app.sdk.api.ab.AbTestsFeature
import com.jalveno.app.sdk.feature.ab.domain.AbTestsInteractor
import com.jalveno.app.sdk.feature.ab.domain.F2cSmartRoutingAbTestInteractor
import com.jalveno.app.sdk.feature.ab.domain.RatesAbTestInteractor
import com.jalveno.app.sdk.feature.ab.domain.WelcomeBonusAbTestInteractor
import com.jalveno.app.sdk.feature.ab.domain.WelcomeScreenAbTestInteractor

import javax.inject.Inject

internal class AbTestsFeatureImpl @Inject constructor(
    welcomeBonusAbTestInteractor: WelcomeBonusAbTestInteractor,
    ratesAbTestInteractor: RatesAbTestInteractor,
    f2cSmartRoutingAbTestInteractor: F2cSmartRoutingAbTestInteractor,
    welcomeScreenAbTestInteractor: WelcomeScreenAbTestInteractor,
    private val interactor: AbTestsInteractor,
) : AbTestsFeature {

    /**
     * Each stream is fetched once at construction, so repeated observe calls return the same
     * object instead of asking the interactor again.
     */
    private val welcomeBonusAbTest = welcomeBonusAbTestInteractor.welcomeBonusVisibilityState
    private val ratesAbTest = ratesAbTestInteractor.getRatesVisibilityFlow()
    private val f2cSmartRoutingAbTest = f2cSmartRoutingAbTestInteractor.visibilityFlow
    private val welcomeScreenAbTest = welcomeScreenAbTestInteractor.getVisibilityFlow()

    /**
     * Method names do not match their sources: observeExperiments returns the welcome bonus state,
     * observeOverrides the rates flow, observeTests the F2C smart routing flow and observeVariant
     * the welcome screen flow.
     */
    override fun observeExperiments() = welcomeBonusAbTest
    override fun observeOverrides() = ratesAbTest
    override fun observeTests() = f2cSmartRoutingAbTest
    override fun observeVariant() = welcomeScreenAbTest
    override fun clearTests() {
        // Only calls observeEvents on the interactor; this class resets none of the fields above.
        interactor.observeEvents()
    }
}
