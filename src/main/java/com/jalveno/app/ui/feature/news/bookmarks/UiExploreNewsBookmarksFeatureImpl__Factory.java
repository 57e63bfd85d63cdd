/*
 * Supplies the toothpick injector with UiExploreNewsBookmarksFeatureImpl. createInstance ignores
 * the scope it receives and builds a new object on every call.
 */
package com.jalveno.app.ui.feature.news.bookmarks;

import toothpick.Factory;
import toothpick.Scope;

public final class UiExploreNewsBookmarksFeatureImpl__Factory implements Factory {
  @Override
  public UiExploreNewsBookmarksFeatureImpl createInstance(Scope scope) {
    return new UiExploreNewsBookmarksFeatureImpl();
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // All five annotation flags return false, so the injector sees no singleton, scope or
    // releasable marking on the product.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
