/*
 * Creates SplashDataRepositoryImpl for Toothpick by resolving an Android Context from the given
 * scope and passing it to the constructor. All annotation flags are false, so the repository is
 * not cached.
 */
package com.jalveno.app.ui.feature.splash.data;

import toothpick.Factory;
import toothpick.Scope;

public final class SplashDataRepositoryImpl__Factory implements Factory<SplashDataRepositoryImpl> {
  @Override
  public SplashDataRepositoryImpl createInstance(Scope scope) {
		Scope toothpick_injectableScope = getTargetScope(scope);
		// A Context must already be bound in this scope or one of its ancestors, otherwise
		// resolution fails before the repository is built.
		return new SplashDataRepositoryImpl(
		(android.content.Context) toothpick_injectableScope.getInstance(android.content.Context.class));
	}

  @Override
  public Scope getTargetScope(Scope scope) {
		return scope;
	}

  @Override
  public boolean hasReleasableAnnotation() {
		return false;
	}

  @Override
  public boolean hasProvidesReleasableAnnotation() {
		return false;
	}

  @Override
  public boolean hasScopeAnnotation() {
		return false;
	}

  @Override
  public boolean hasProvidesSingletonAnnotation() {
		return false;
	}

  @Override
  public boolean hasSingletonAnnotation() {
		return false;
	}

}
