/*
 * Supplies ExitSurveyViewModel with the SavedStateHandle, the session and dynamic data
 * repositories, and an ExitSurveyInteractor built over the same DependencyContainer.
 */
package com.ixrevan.sns.internal.features.presentation.exitsurvey;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.domain.ExitSurveyInteractor;

public final class ExitSurveyViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final Bundle args;
    public final DependencyContainer dependencies;

    public ExitSurveyViewModelFactory(SavedStateRegistryOwner owner, DependencyContainer dependencyContainer, Bundle bundle) {
        super(owner, bundle);
        this.dependencies = dependencyContainer;
        this.args = bundle;
    }

    @Override
    public ViewModel create(String str, Class cls, SavedStateHandle handle) {
        // The requested class is not checked, so every call yields an ExitSurveyViewModel, and
        // each call creates its own interactor.
        return new ExitSurveyViewModel(handle, this.dependencies.getSessionRepository(), this.dependencies.getDynamicDataRepository(), new ExitSurveyInteractor(this.dependencies));
    }
}
