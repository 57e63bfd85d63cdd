/*
 * Creates CoinInfoRepositoryImpl for Toothpick from four values resolved in one scope: a String
 * bound under a name qualifier, a CoinInfoApi, a CriticalErrorHandler and a Dispatchers object.
 * Each annotation flag returns false.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.feature.explore.coininfo.data.network.CoinInfoApi;

import toothpick.Factory;
import toothpick.Scope;

public final class CoinInfoRepositoryImpl__Factory implements Factory {
    @Override
    public CoinInfoRepositoryImpl createInstance(Scope scope) {
        Scope scope2 = getTargetScope(scope);
        // The ticker name is requested as a String under this exact qualifier, so only a String
        // bound with that name matches, and an unnamed String binding does not. The four lookups
        // run left to right in constructor order, and the first one that fails stops the rest.
        return new CoinInfoRepositoryImpl(scope2.getInstance(String.class, "com.jalveno.app.sdk.feature.explore.coininfo.di.CoinTickerName"), scope2.getInstance(CoinInfoApi.class), scope2.getInstance(CriticalErrorHandler.class), scope2.getInstance(Dispatchers.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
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
}
