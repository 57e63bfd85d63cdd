/*
 * Binds a layout holding an actions view and two Material buttons, looking each child up by ID
 * under the given root. The binding it returns keeps direct references to them. Unlike the splash
 * fragment binding, the root here is kept as a plain View.
 */
package com.jalveno.app.ui.feature.splash.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalveno.app.ui.feature.splash.R;
import com.google.android.material.button.MaterialButton;

public final class ViewSplashActionsBinding implements ViewBinding {
    private final View rootView;

    public final View actionsView;

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    private ViewSplashActionsBinding(
            View rootView,
            View actionsView,
            MaterialButton primaryButton,
            MaterialButton secondaryButton) {
        this.rootView = rootView;
        this.actionsView = actionsView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewSplashActionsBinding bind(
            View rootView) {
        // Holds the ID of the most recent lookup, so after a failed lookup it names the view that
        // was missing.
        int viewId;
        // Each lookup leaves this block as soon as a required child view is missing.
        missingId: {
        viewId = R.id.actionsView;
        View actionsView;
        actionsView = ViewBindings.findChildViewById(rootView, viewId);
        if (actionsView == null) {
            break missingId;
        }

        viewId = R.id.primaryButton;
        MaterialButton primaryButton;
        primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, viewId);
        if (primaryButton == null) {
            break missingId;
        }

        viewId = R.id.secondaryButton;
        MaterialButton secondaryButton;
        secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, viewId);
        if (secondaryButton == null) {
            break missingId;
        }

        // Reached only when all three lookups succeeded, so none of the fields is null.
        return new ViewSplashActionsBinding(rootView, actionsView, primaryButton,
                secondaryButton);
        }
        // getResourceName turns the failed ID into its package:type/entry form for the message.
        // Lookups run in declaration order, so only the first missing view is reported: a layout
        // missing both buttons reports primaryButton.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
