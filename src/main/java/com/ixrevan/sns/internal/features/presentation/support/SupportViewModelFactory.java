/*
 * A plain factory with no saved state. It builds a support view model from four container
 * services: app config, event logger, session repository and applicant repository. The requested
 * class is not checked, so any request yields a SupportViewModel.
 */
package com.ixrevan.sns.internal.features.presentation.support;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ixrevan.sns.internal.core.domain.DependencyContainer;

import org.jetbrains.annotations.NotNull;

public final class SupportViewModelFactory implements ViewModelProvider.Factory {

    @NotNull
    public final DependencyContainer dependencies;

    public SupportViewModelFactory(@NotNull DependencyContainer dependencyContainer) {
        this.dependencies = dependencyContainer;
    }

    @Override
    @NotNull
    public <T extends ViewModel> T create(@NotNull Class<T> cls) {
        return (T) new SupportViewModel(this.dependencies.getAppConfig(), this.dependencies.getEventLogger(), this.dependencies.getSessionRepository(), this.dependencies.getApplicantRepository());
    }
}
