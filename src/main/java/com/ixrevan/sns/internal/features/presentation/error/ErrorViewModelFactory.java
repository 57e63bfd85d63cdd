/*
 * Creates the ErrorViewModel for the error screen. The ErrorModel comes from the "arg_error" entry
 * of the arguments Bundle, and the event tracker and repositories come from the
 * DependencyContainer.
 */
package com.ixrevan.sns.internal.features.presentation.error;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.data.model.common.ErrorModel;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ErrorViewModelFactory extends AbstractSavedStateViewModelFactory {
    /**
     * Kept in a field so that create can read "arg_error" directly from the Bundle given at
     * construction.
     */
    public final Bundle args;
    public final DependencyContainer dependencies;

    public ErrorViewModelFactory(SavedStateRegistryOwner owner, DependencyContainer dependencyContainer, Bundle bundle) {
        super(owner, bundle);
        this.dependencies = dependencyContainer;
        this.args = bundle;
    }

    @Override
    public ViewModel create(String str, Class cls, SavedStateHandle handle) {
        ErrorModel errorModel;
        Bundle bundle = this.args;
        Serializable serializable = null;
        // A null bundle, a missing key or a Serializable of some other type all leave errorModel
        // null.
        if (bundle != null) {
            serializable = bundle.getSerializable("arg_error");
        }
        if (serializable instanceof ErrorModel) {
            errorModel = (ErrorModel) serializable;
        } else {
            errorModel = null;
        }
        // In that case an ErrorModel.Empty built with its default fields is used instead, so the
        // view model never receives a null model.
        if (errorModel == null) {
            errorModel = new ErrorModel.Empty((String) null, (String) null, (String) null, 7, (DefaultConstructorMarker) null);
        }
        return new ErrorViewModel(errorModel, this.dependencies.getEventTracker(), this.dependencies.getSessionRepository(), this.dependencies.getDynamicDataRepository());
    }
}
