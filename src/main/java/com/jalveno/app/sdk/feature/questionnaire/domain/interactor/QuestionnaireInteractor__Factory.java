/*
 * Builds a QuestionnaireInteractor for Toothpick from eight values in the requesting scope: the
 * languages, app-events, device-id and auth-login features, the questionnaire and
 * questionnaire-data repositories, an EnvCoroutineScope and Dispatchers. The two repositories are
 * requested by interface type, so the scope must hold a binding for each interface. Nothing is
 * cached, so each request creates a new interactor and asks the scope again for every dependency.
 */
package com.jalveno.app.sdk.feature.questionnaire.domain.interactor;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.languages.LanguagesFeature;
import com.jalveno.app.sdk.feature.questionnaire.domain.repository.QuestionnaireDataRepository;
import com.jalveno.app.sdk.feature.questionnaire.domain.repository.QuestionnaireRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class QuestionnaireInteractor__Factory implements Factory {
  @Override
  public QuestionnaireInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    LanguagesFeature languagesFeature = targetScope.getInstance(LanguagesFeature.class);
    // If no binding exists for this interface, resolution fails here, after LanguagesFeature has
    // already been obtained.
    QuestionnaireRepository questionnaireRepository = targetScope.getInstance(QuestionnaireRepository.class);
    QuestionnaireDataRepository questionnaireDataRepository = targetScope.getInstance(QuestionnaireDataRepository.class);
    EnvCoroutineScope envCoroutineScope = targetScope.getInstance(EnvCoroutineScope.class);
    AppEventsFeature appEventsFeature = targetScope.getInstance(AppEventsFeature.class);
    Dispatchers dispatchers = targetScope.getInstance(Dispatchers.class);
    DeviceIdFeature deviceIdFeature = targetScope.getInstance(DeviceIdFeature.class);
    AuthLoginFeature authLoginFeature = targetScope.getInstance(AuthLoginFeature.class);
    // The eight arguments are passed positionally, so their order here must track the
    // constructor's parameter list.
    return new QuestionnaireInteractor(languagesFeature, questionnaireRepository, questionnaireDataRepository, envCoroutineScope, appEventsFeature, dispatchers, deviceIdFeature, authLoginFeature);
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
