/*
 * Creates the selfie capture view model, reading the document type and gallery flag from the
 * saved-state handle and the repositories from the dependency container; the handle itself is
 * passed on as well.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.data.model.common.DocumentType;

import x9.i_2;

public final class SelfieCaptureViewModelFactory extends AbstractSavedStateViewModelFactory {

    public final DependencyContainer dependencies;

    public SelfieCaptureViewModelFactory(i_2 owner, DependencyContainer dependencyContainer, Bundle bundle) {
        super(owner, bundle);
        this.dependencies = dependencyContainer;
    }

    @Override
    public ViewModel create(String key, Class modelClass, SavedStateHandle handle) {
        DocumentType.Companion companion = DocumentType.Companion;
        // A missing gallery extra counts as false.
        Boolean galleryAvailable = (Boolean) handle.get("EXTRA_GALLERY_AVAILABLE");
        // The document type string goes to fromValue without a null check; key and modelClass are
        // not used.
        return new SelfieCaptureViewModel(companion.fromValue((String) handle.get("EXTRA_DOCUMENT_TYPE")), this.dependencies.getCommonRepository(), this.dependencies.getDataRepository(), galleryAvailable != null ? galleryAvailable.booleanValue() : false, handle);
    }
}
