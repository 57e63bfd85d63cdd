/*
 * Assembles the ESignViewModel from the raw argument Bundle, the SavedStateHandle, three
 * repositories from the DependencyContainer, a wrapped Context and five new interactors. Each
 * create call builds fresh interactor instances, so no two view models share them.
 */
package com.ixrevan.sns.internal.features.presentation.esign;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import com.ixrevan.sns.internal.core.common.ContextExtensions;
import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.domain.esign.ESignDocumentInteractor;
import com.ixrevan.sns.internal.features.domain.esign.ESignInteractor;
import com.ixrevan.sns.internal.features.domain.esign.ESignStateInteractor;
import com.ixrevan.sns.internal.features.domain.esign.ESignSubmitInteractor;
import com.ixrevan.sns.internal.features.domain.esign.ESignUploadInteractor;

public final class ESignViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final Bundle args;
    public final DependencyContainer dependencies;

    public ESignViewModelFactory(SavedStateRegistryOwner owner, DependencyContainer dependencyContainer, Bundle bundle) {
        super(owner, bundle);
        this.dependencies = dependencyContainer;
        this.args = bundle;
    }

    @Override
    public ViewModel create(String str, Class cls, SavedStateHandle handle) {
        // The container's context goes through ContextExtensions.wrap before it is passed on. The
        // Bundle is the same one given to the base factory, so it can be null if the caller passed
        // none.
        return new ESignViewModel(this.args, handle, this.dependencies.getSessionRepository(), this.dependencies.getDynamicDataRepository(), this.dependencies.getSettingsRepository(), ContextExtensions.wrap(this.dependencies.getContext()), new ESignDocumentInteractor(), new ESignSubmitInteractor(), new ESignStateInteractor(), new ESignUploadInteractor(), new ESignInteractor());
    }
}
