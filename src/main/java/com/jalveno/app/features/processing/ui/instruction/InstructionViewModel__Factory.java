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

import mb0.a_2;
import mb0.h_2;

/**
 * Each createInstance call returns a fresh InstructionViewModel, and every annotation flag is
 * false.
 */
public final class InstructionViewModel__Factory implements a_2 {
  @Override public InstructionViewModel createInstance(h_2 scope) {
    h_2 targetScope = getTargetScope(scope);

    // Ten dependencies are passed in the constructor's parameter order. Unlike the other
    // processing view models, this one takes no FlowRouter. It takes ActivityContextHolder and
    // Dispatchers instead. A new constructor parameter needs its lookup added here at the same
    // position.
    return new InstructionViewModel(
        (ActivityContextHolder) targetScope.b(ActivityContextHolder.class),
        (LanguagesFeature) targetScope.b(LanguagesFeature.class),
        (ClipboardFeature) targetScope.b(ClipboardFeature.class),
        (ProcessingFeature) targetScope.b(ProcessingFeature.class),
        (AppEventsFeature) targetScope.b(AppEventsFeature.class),
        (ResourceReader) targetScope.b(ResourceReader.class),
        (Dispatchers) targetScope.b(Dispatchers.class),
        (UiTopFlowFeature) targetScope.b(UiTopFlowFeature.class),
        (UiIDontKnowWhatToDoFeature) targetScope.b(UiIDontKnowWhatToDoFeature.class),
        (ThemesFeature) targetScope.b(ThemesFeature.class)
    );
  }

  @Override public h_2 getTargetScope(h_2 scope) {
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
