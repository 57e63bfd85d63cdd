/*
 * Creates an ImageViewerViewModel from the raw arguments Bundle plus the session and dynamic data
 * repositories; the Bundle is also given to the base factory as the default saved-state arguments.
 */
package com.ixrevan.sns.internal.features.presentation.imageviewer;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import com.ixrevan.sns.internal.core.domain.DependencyContainer;

public final class ImageViewerViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final Bundle args;
    public final DependencyContainer dependencies;

    /**
     * The parameter order differs from the sibling factories: here the Bundle comes before the
     * DependencyContainer.
     */
    public ImageViewerViewModelFactory(SavedStateRegistryOwner owner, Bundle bundle, DependencyContainer dependencyContainer) {
        super(owner, bundle);
        this.args = bundle;
        this.dependencies = dependencyContainer;
    }

    @Override
    public ViewModel create(String str, Class cls, SavedStateHandle handle) {
        return new ImageViewerViewModel(this.args, this.dependencies.getSessionRepository(), this.dependencies.getDynamicDataRepository());
    }
}
