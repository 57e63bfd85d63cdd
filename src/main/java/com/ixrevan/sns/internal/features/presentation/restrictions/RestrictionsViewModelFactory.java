/*
 * Builds the restrictions view model, optionally starting from an initial state read out of the
 * creation bundle. The same bundle goes to the saved-state base class and is also kept as the
 * arguments field. The stored restriction code feeds a new analytics helper for each view model.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.common.StringsProvider;
import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.data.model.common.remote.response.RestrictionsState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import u5.c_2;

import x9.i_2;

public final class RestrictionsViewModelFactory extends AbstractSavedStateViewModelFactory {

    @Nullable
    public final Bundle arguments;

    @NotNull
    public final DependencyContainer dependencies;

    @NotNull
    public final String restrictionCode;
    public final StringsProvider stringsProvider;

    public RestrictionsViewModelFactory(@NotNull i_2 owner, @NotNull DependencyContainer dependencyContainer, @Nullable Bundle bundle, @NotNull StringsProvider stringsProvider, @NotNull String str) {
        super(owner, bundle);
        this.dependencies = dependencyContainer;
        this.arguments = bundle;
        this.stringsProvider = stringsProvider;
        this.restrictionCode = str;
    }

    @Override
    @NotNull
    public <T extends ViewModel> T create(@NotNull String str, @NotNull Class<T> cls, @NotNull SavedStateHandle handle) {
        // With a null bundle the initial state is null. Otherwise it comes from a helper given the
        // bundle, the key "arg_initial_state" and RestrictionsState.class, so it must be stored
        // under that exact key.
        Bundle bundle = this.arguments;
        // The session repository is fetched twice: once for the view model and once for the
        // interactor it receives.
        return (T) new RestrictionsViewModel(bundle != null ? (RestrictionsState) c_2.a(bundle, "arg_initial_state", RestrictionsState.class) : null, this.dependencies.getAppConfig(), this.dependencies.getSessionRepository(), this.dependencies.getApplicantRepository(), new RestrictionsInteractor(this.dependencies.getSessionRepository()), this.stringsProvider.getStrings(), new RestrictionsAnalytics(this.restrictionCode));
    }
}
