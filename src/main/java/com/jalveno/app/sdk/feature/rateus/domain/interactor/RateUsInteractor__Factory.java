/*
 * Assembles RateUsInteractor from six scope bindings: dispatchers, the rate-us repository, the
 * shared rate-us log tag, an EnvCoroutineScope, the in-app review feature and the activity context
 * holder. The repository is requested through its RateUsRepository interface. The interactor
 * therefore gets whatever implementation the scope binds to that interface, which may be the one
 * RateUsRepositoryImpl__Factory builds.
 */
package com.jalveno.app.sdk.feature.rateus.domain.interactor;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.base.presentation.ActivityContextHolder;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.inappreview.InAppReviewFeature;
import com.jalveno.app.sdk.feature.rateus.domain.repository.RateUsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class RateUsInteractor__Factory implements Factory {

    public RateUsInteractor__Factory() {
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * Every getInstance call goes to targetScope, which getTargetScope leaves equal to the
     * incoming scope. A missing binding for any of the six types therefore shows up here, when the
     * interactor is requested, and not at compile time.
     */
    @Override
    public RateUsInteractor createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);

        Dispatchers dispatchers = targetScope.getInstance(Dispatchers.class);

        RateUsRepository repository = targetScope.getInstance(RateUsRepository.class);

        String logTag = targetScope.getInstance(String.class, "com.jalveno.app.sdk.feature.rateus.di.LogTagName");

        EnvCoroutineScope envCoroutineScope = targetScope.getInstance(EnvCoroutineScope.class);

        InAppReviewFeature inAppReviewFeature = targetScope.getInstance(InAppReviewFeature.class);

        ActivityContextHolder activityContextHolder = targetScope.getInstance(ActivityContextHolder.class);

        return new RateUsInteractor(dispatchers, repository, logTag, envCoroutineScope, inAppReviewFeature, activityContextHolder);
    }

}
