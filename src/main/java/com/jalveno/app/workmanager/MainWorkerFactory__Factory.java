/*
 * Builds MainWorkerFactory from the feedback and debug-tools worker factories that the requesting
 * scope provides. Since every flag answers false, Toothpick calls createInstance again for each
 * request.
 */
package com.jalveno.app.workmanager;

import com.jalveno.app.sdk.feature.debugtools.main.data.task.DebugToolsWorkerFactory;
import com.jalveno.app.sdk.feature.feedback.api.workerfactory.FeedbackFeatureWorkerFactory;
import toothpick.Factory;
import toothpick.Scope;

public final class MainWorkerFactory__Factory implements Factory<MainWorkerFactory> {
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

  @Override
  public MainWorkerFactory createInstance(Scope scope) {
    // Looks up the feedback worker factory first, then the debug-tools one, matching the
    // constructor's parameter order.
    Scope targetScope = getTargetScope(scope);
    return new MainWorkerFactory(
        targetScope.getInstance(FeedbackFeatureWorkerFactory.class),
        targetScope.getInstance(DebugToolsWorkerFactory.class));
  }
}
