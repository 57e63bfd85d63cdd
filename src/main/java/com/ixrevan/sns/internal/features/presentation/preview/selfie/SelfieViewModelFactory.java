/*
 * Builds the selfie preview view model for one fixed document. The framework's saved-state handle
 * is passed straight through. Each create call makes a new validator and a new capture use case,
 * both fed from the same dependency container, so view models built by one factory do not share
 * these helpers.
 */
package com.ixrevan.sns.internal.features.presentation.preview.selfie;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.data.model.common.Document;
import com.ixrevan.sns.internal.features.domain.CaptureUseCase;
import com.ixrevan.sns.internal.features.domain.SelfieValidator;

import org.jetbrains.annotations.NotNull;

import x9.i_2;

public final class SelfieViewModelFactory extends AbstractSavedStateViewModelFactory {

    @NotNull
    public final Document document;

    @NotNull
    public final DependencyContainer dependencies;

    public SelfieViewModelFactory(@NotNull Document document, @NotNull i_2 owner, @NotNull DependencyContainer dependencyContainer, Bundle bundle) {
        super(owner, bundle);
        this.document = document;
        this.dependencies = dependencyContainer;
    }

    @Override
    @NotNull
    public <T extends ViewModel> T create(@NotNull String str, @NotNull Class<T> cls, @NotNull SavedStateHandle handle) {
        // The validator gets the whole container, not single repositories. The requested key and
        // class are not read, so whatever type is asked for, the result is a SelfieViewModel cast
        // to T.
        SelfieValidator selfieValidator = new SelfieValidator(this.dependencies);
        return (T) new SelfieViewModel(this.document, handle, this.dependencies.getSessionRepository(), this.dependencies.getApplicantRepository(), selfieValidator, new CaptureUseCase(this.dependencies.getSessionRepository(), this.dependencies.getApplicantRepository()));
    }
}
