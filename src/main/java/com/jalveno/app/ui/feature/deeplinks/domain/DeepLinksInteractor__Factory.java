/*
 * Lets Toothpick build DeepLinksInteractor. createInstance resolves every constructor argument
 * from the scope with getInstance inside a single constructor call and returns the result without
 * caching it. The dependencies mix sdk-level features, Ui* screen features, stores, a coroutine
 * scope, a resource reader and dispatchers. Each must be obtainable from the scope, through a
 * binding or a factory of its own, before the first request. UiDeeplinkFeatureImpl__Factory
 * requests DeepLinksInteractor from its scope, so when this factory serves that request, a failed
 * lookup here also stops that feature from being built. The five flag methods all return false.
 */
package com.jalveno.app.ui.feature.deeplinks.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.base.resources.ResourceReader;
import com.jalveno.app.sdk.api.alerts.storage.AlertsFeatures;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature;
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;
import com.jalveno.app.sdk.api.auth.passwordreset.PasswordResetFeature;
import com.jalveno.app.sdk.api.auth.referral.ReferralPromoJoinNowAuthOriginStore;
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature;
import com.jalveno.app.sdk.api.buy.discounts.BuyDiscountsFeature;
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature;
import com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature;
import com.jalveno.app.sdk.api.currencies.fiat.data.FiatCurrenciesDataFeature;
import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature;
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature;
import com.jalveno.app.sdk.api.discounts.DiscountsFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory;
import com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature;
import com.jalveno.app.sdk.api.explore.news.main.ExploreNewsFeature;
import com.jalveno.app.sdk.api.permissions.PermissionsFeature;
import com.jalveno.app.sdk.api.promos.PromosFeature;
import com.jalveno.app.sdk.api.rateus.RateUsFeature;
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature;
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFeatureFactory;
import com.jalveno.app.ui.api.alerts.list.UiAlertsListFeature;
import com.jalveno.app.ui.api.auth.confirmregistration.UiConfirmRegistrationFeature;
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature;
import com.jalveno.app.ui.api.auth.passwordreset.UiPasswordResetFeature;
import com.jalveno.app.ui.api.buy.flow.UiBuyFlowFeature;
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature;
import com.jalveno.app.ui.api.debugmenu.UiDebugMenuFeature;
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature;
import com.jalveno.app.ui.api.explore.UiExploreCoinsFeature;
import com.jalveno.app.ui.api.explore.UiExploreFlowFeature;
import com.jalveno.app.ui.api.explore.UiExploreMainFeature;
import com.jalveno.app.ui.api.explore.coininfo.UiExploreCoinInfoFeature;
import com.jalveno.app.ui.api.explore.news.main.UiExploreNewsFeature;
import com.jalveno.app.ui.api.feedback.form.UiFeedbackFormFeature;
import com.jalveno.app.ui.api.history.flow.UiHistoryFlowFeature;
import com.jalveno.app.ui.api.drarera.UiDrareRaFeature;
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature;
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature;
import com.jalveno.app.ui.api.referafriend.UiReferAFriendFeature;
import com.jalveno.app.ui.api.referralprogram.UiReferralProgramFeature;
import com.jalveno.app.ui.api.referralprogram.alreadyregistered.UiAlreadyRegisteredFeature;
import com.jalveno.app.ui.api.referralprogram.joinnow.UiJoinNowFeature;
import com.jalveno.app.ui.api.safepal.info.UiSafepalInfoFeature;
import com.jalveno.app.ui.api.settings.flow.UiSettingsFlowFeature;
import com.jalveno.app.ui.api.settings.languagechoice.UiLanguageChoiceFeature;
import com.jalveno.app.ui.api.settings.notificationcenter.UiNotificationCenterFeature;
import com.jalveno.app.ui.api.settings.passwordchange.UiPasswordChangeFeature;
import com.jalveno.app.ui.api.startup.permissions.UiStartupPermissionsFeature;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Supplies DeepLinksInteractor with 54 dependencies, passed by position, so any change to the
 * constructor's parameter list must be mirrored here in the same order.
 */
public final class DeepLinksInteractor__Factory implements Factory {

	/**
	 * Takes the scope Toothpick is resolving in and returns a fully built interactor. With no
	 * singleton flag declared, results are not shared, and each call repeats every lookup,
	 * creating or fetching dependencies as their own bindings dictate.
	 */
	@Override
	public DeepLinksInteractor createInstance(Scope scope) {
		// Reassigning through getTargetScope keeps the lookups in whatever scope that method
		// names; since it returns its argument, they run in the caller's scope.
		// ReferralJoinNowState, the next-to-last argument, is named without an import, so it comes
		// from this class's own package.
		scope = getTargetScope(scope);
		// Arguments bind to constructor parameters by position alone; two parameters of
		// interchangeable types would be swapped silently if reordered. Java resolves them left to
		// right, from DeeplinkFeature through Dispatchers. If any getInstance call
		// throws, the later lookups never run and no interactor is returned.
		DeepLinksInteractor instance = new DeepLinksInteractor(scope.getInstance(DeeplinkFeature.class), scope.getInstance(CryptoCurrenciesDataFeature.class), scope.getInstance(FiatCurrenciesDataFeature.class), scope.getInstance(ExchangeFeatureFactory.class), scope.getInstance(BuyCalculatorsFeature.class), scope.getInstance(UiTopFlowFeature.class), scope.getInstance(UiNavigationTabsFeature.class), scope.getInstance(UiConfirmRegistrationFeature.class), scope.getInstance(UiAuthFlowFeature.class), scope.getInstance(UiPasswordResetFeature.class), scope.getInstance(UiExploreFlowFeature.class), scope.getInstance(UiExploreMainFeature.class), scope.getInstance(UiExchangeFlowFeature.class), scope.getInstance(UiBuyFlowFeature.class), scope.getInstance(UiHistoryFlowFeature.class), scope.getInstance(UiSettingsFlowFeature.class), scope.getInstance(UiExploreCoinInfoFeature.class), scope.getInstance(PasswordResetFeature.class), scope.getInstance(RemoteConfigFeature.class), scope.getInstance(DiscountsFeature.class), scope.getInstance(UiNotificationCenterFeature.class), scope.getInstance(EnvCoroutineScope.class), scope.getInstance(UiExploreCoinsFeature.class), scope.getInstance(ExploreMainFilterFeature.class), scope.getInstance(UiExploreNewsFeature.class), scope.getInstance(UiCustomTabsFeature.class), scope.getInstance(RateUsFeature.class), scope.getInstance(UiFeedbackFormFeature.class), scope.getInstance(FeedbackFeatureFactory.class), scope.getInstance(AppEventsFeature.class), scope.getInstance(UiLanguageChoiceFeature.class), scope.getInstance(UiPasswordChangeFeature.class), scope.getInstance(AuthDataFeature.class), scope.getInstance(ReferAFriendFeature.class), scope.getInstance(UiReferAFriendFeature.class), scope.getInstance(ResourceReader.class), scope.getInstance(DeviceIdFeature.class), scope.getInstance(UiDrareRaFeature.class), scope.getInstance(ExploreNewsFeature.class), scope.getInstance(AlertsFeatures.class), scope.getInstance(UiAlertsListFeature.class), scope.getInstance(UiDebugMenuFeature.class), scope.getInstance(AuthLoginFeature.class), scope.getInstance(BuyDiscountsFeature.class), scope.getInstance(PromosFeature.class), scope.getInstance(UiSafepalInfoFeature.class), scope.getInstance(UiReferralProgramFeature.class), scope.getInstance(UiJoinNowFeature.class), scope.getInstance(UiAlreadyRegisteredFeature.class), scope.getInstance(ReferralPromoJoinNowAuthOriginStore.class), scope.getInstance(PermissionsFeature.class), scope.getInstance(UiStartupPermissionsFeature.class), scope.getInstance(ReferralJoinNowState.class), scope.getInstance(Dispatchers.class));
		// The interactor goes back to Toothpick as is; this factory keeps no reference to it, so
		// any reuse depends on how the caller binds or stores it.
		return instance;
	}

	@Override
	public Scope getTargetScope(Scope scope) {
		// Returning the given scope means the interactor is not pinned to a parent or named scope;
		// it is built in whichever scope requests it.
		return scope;
	}

	@Override
	public boolean hasScopeAnnotation() {
		// False tells Toothpick the class carries no scope annotation, matching getTargetScope's
		// pass-through of the requesting scope.
		return false;
	}

	@Override
	public boolean hasReleasableAnnotation() {
		// False: the class carries no @Releasable marker, which Toothpick only honors together
		// with a singleton binding.
		return false;
	}

	@Override
	public boolean hasSingletonAnnotation() {
		// False: no @Singleton marker, so Toothpick does not hold one shared interactor for the
		// scope, and createInstance runs on each request that reaches this factory.
		return false;
	}

	@Override
	public boolean hasProvidesSingletonAnnotation() {
		// False: the class declares no @ProvidesSingleton marker, so any provider-level sharing
		// must come from the binding rather than this factory.
		return false;
	}

	@Override
	public boolean hasProvidesReleasableAnnotation() {
		// False: no @ProvidesReleasable marker, completing the set of five flags that all answer
		// false for this class.
		return false;
	}
}
