/*
 * Builds the GeolocationViewModel for a Document that is required in the SavedStateHandle. A
 * submitter, a state reader and a form interactor are wired from the applicant and session
 * repositories, the location service and the FlowNavigator's main router. The plugged
 * SNSCoreModule decides whether the form is skipped. If no document is present, creation fails
 * with an IllegalStateException.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import com.ixrevan.sns.core.SNSCoreModule;
import com.ixrevan.sns.core.SNSModule;
import com.ixrevan.sns.internal.core.common.FlowNavigator;
import com.ixrevan.sns.internal.core.common.SdkEnvironment;
import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.data.model.common.Document;
import com.ixrevan.sns.internal.features.data.repository.common.SnsSessionRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicDataRepository;
import com.ixrevan.sns.internal.features.domain.CaptureUseCase;
import com.ixrevan.sns.internal.features.domain.geo.GeolocationFormInteractor;
import com.ixrevan.sns.internal.features.domain.geo.GeolocationStateReader;
import com.ixrevan.sns.internal.features.domain.geo.GeolocationSubmitter;

public final class GeolocationViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final DependencyContainer dependencies;
    /**
     * Only its main router is read, and that router is handed to GeolocationFormInteractor.
     */
    public final FlowNavigator flowNavigator;

    public GeolocationViewModelFactory(SavedStateRegistryOwner owner, DependencyContainer dependencyContainer, FlowNavigator navigator, Bundle bundle) {
        super(owner, bundle);
        this.dependencies = dependencyContainer;
        this.flowNavigator = navigator;
    }

    @Override
    public ViewModel create(String str, Class cls, SavedStateHandle handle) {
        Document document;
        boolean skipGeolocationForm;
        // A null result for "ARGS_DOCUMENT" skips the whole block and reaches the exception at the
        // end; a non-null value of another type fails the Document cast instead.
        Object value = handle.b("ARGS_DOCUMENT");
        if (value != null) {
            document = (Document) value;
            Object companion = GeolocationViewModel.Companion;
            SnsSessionRepository sessionRepository = this.dependencies.getSessionRepository();
            DynamicDataRepository dynamicDataRepository = this.dependencies.getDynamicDataRepository();
            GeolocationSubmitter geolocationSubmitter = new GeolocationSubmitter(this.dependencies.getApplicantRepository(), this.dependencies.getSessionRepository(), this.dependencies.getDynamicDataRepository(), this.dependencies.getLocationService());
            GeolocationStateReader geolocationStateReader = new GeolocationStateReader(this.dependencies.getApplicantRepository(), this.dependencies.getSessionRepository(), this.dependencies.getDynamicDataRepository());
            GeolocationFormInteractor geolocationFormInteractor = new GeolocationFormInteractor(document, this.dependencies.getApplicantRepository(), this.dependencies.getSessionRepository(), this.flowNavigator.getMainRouter());
            // The module is looked up by SNSCoreModule's fully qualified class name; a missing
            // module, or one of another type, is treated as null.
            SNSModule pluggedModule = SdkEnvironment.INSTANCE.getPluggedModule(SNSCoreModule.class.getName());
            if (!(pluggedModule instanceof SNSCoreModule)) {
                pluggedModule = null;
            }
            SNSCoreModule coreModule = (SNSCoreModule) pluggedModule;
            // With no core module plugged in, skipGeolocationForm falls back to false.
            if (coreModule != null) {
                skipGeolocationForm = coreModule.isSkipGeolocationForm();
            } else {
                skipGeolocationForm = false;
            }
            // The same document goes to both the form interactor and the view model, and
            // CaptureUseCase receives its own references to the session and dynamic data
            // repositories.
            return new GeolocationViewModel(handle, sessionRepository, dynamicDataRepository, geolocationSubmitter, geolocationStateReader, geolocationFormInteractor, skipGeolocationForm, new CaptureUseCase(this.dependencies.getSessionRepository(), this.dependencies.getDynamicDataRepository()), document);
        }
        throw new IllegalStateException("Required value was null.");
    }
}
