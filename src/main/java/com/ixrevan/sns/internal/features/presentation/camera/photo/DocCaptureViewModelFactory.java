/*
 * Creates the document capture view model for one document id from a shared dependency container.
 * The saved-state factory base supplies the key, class and handle; create ignores all three and
 * wires the container's repositories, two use cases and the eKYC step and config helpers into a
 * new DocCaptureViewModel.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.domain.CaptureUseCase;
import com.ixrevan.sns.internal.features.domain.DocumentTypesUseCase;
import com.ixrevan.sns.internal.features.ekyc.EkycConfigHolder;
import com.ixrevan.sns.internal.features.ekyc.EkycStepHandler;

import x9.i_2;

public final class DocCaptureViewModelFactory extends AbstractSavedStateViewModelFactory {

    public final String documentId;

    public final DependencyContainer dependencies;

    /**
     * owner and bundle go to the saved-state base; documentId and the container are kept for each
     * create call.
     */
    public DocCaptureViewModelFactory(i_2 owner, String documentId, DependencyContainer dependencyContainer, Bundle bundle) {
        super(owner, bundle);
        this.documentId = documentId;
        this.dependencies = dependencyContainer;
    }

    @Override
    public ViewModel create(String key, Class modelClass, SavedStateHandle handle) {
        // Each call builds new CaptureUseCase, DocumentTypesUseCase, EkycStepHandler and
        // EkycConfigHolder instances, while the repositories come from the container's getters.
        return new DocCaptureViewModel(this.documentId, this.dependencies.getCommonRepository(), this.dependencies.getDataRepository(), this.dependencies.getDocumentRepository(), new CaptureUseCase(this.dependencies.getCommonRepository(), this.dependencies.getDataRepository()), new DocumentTypesUseCase(this.dependencies), new EkycStepHandler(), new EkycConfigHolder(this.dependencies.getDataRepository()));
    }
}
