/*
 * Builds the consent screen's ConsentViewModel from one shared DependencyContainer, handing it the
 * session, dynamic data and settings repositories, the event tracker and a fresh ConsentInteractor
 * built over the same container.
 */
package com.ixrevan.sns.internal.features.presentation.consent;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.domain.ConsentInteractor;

public final class ConsentViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final DependencyContainer dependencies;

    public ConsentViewModelFactory(SavedStateRegistryOwner owner, DependencyContainer dependencyContainer, Bundle bundle) {
        super(owner, bundle);
        this.dependencies = dependencyContainer;
    }

    @Override
    public ViewModel create(String str, Class cls, SavedStateHandle handle) {
        // The key and requested class are ignored, so this factory returns a ConsentViewModel
        // whatever class is asked for; the SavedStateHandle is supplied by the base factory and
        // passed through unchanged.
        return new ConsentViewModel(this.dependencies.getSessionRepository(), this.dependencies.getDynamicDataRepository(), this.dependencies.getSettingsRepository(), new ConsentInteractor(this.dependencies), this.dependencies.getEventTracker(), handle);
    }
}
