/*
 * Constructs an InstructionViewModel from ten dependencies looked up in the supplied scope. Among
 * them are an activity context holder, language, clipboard, processing, themes and dispatcher
 * services, and two UI navigation features. Unlike the hold and refunded view models, it requests
 * no FlowRouter. getTargetScope returns its argument and all flags are false, so each call builds
 * a new instance.
 */
package com.jalveno.app.features.processing.ui.instruction;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.base.presentation.ActivityContextHolder;
import com.jalveno.app.base.resources.ResourceReader;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.clipboard.ClipboardFeature;
import com.jalveno.app.sdk.api.languages.LanguagesFeature;
import com.jalveno.app.sdk.api.processing.ProcessingFeature;
import com.jalveno.app.sdk.api.themes.ThemesFeature;
import com.jalveno.app.ui.api.exchange.idontknowwhattodo.UiIDontKnowWhatToDoFeature;
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class InstructionViewModel__Factory implements Factory<InstructionViewModel> {
  @Override public InstructionViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);

    // The ten lookups run left to right and must follow the InstructionViewModel constructor's
    // parameter order; because each type is distinct, a wrong order fails to compile instead of
    // injecting the wrong object.
    return new InstructionViewModel(
        targetScope.getInstance(ActivityContextHolder.class),
        targetScope.getInstance(LanguagesFeature.class),
        targetScope.getInstance(ClipboardFeature.class),
        targetScope.getInstance(ProcessingFeature.class),
        targetScope.getInstance(AppEventsFeature.class),
        targetScope.getInstance(ResourceReader.class),
        targetScope.getInstance(Dispatchers.class),
        targetScope.getInstance(UiTopFlowFeature.class),
        targetScope.getInstance(UiIDontKnowWhatToDoFeature.class),
        targetScope.getInstance(ThemesFeature.class)
    );
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
