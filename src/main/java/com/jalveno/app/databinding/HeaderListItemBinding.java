/*
 * Binds the header_list_item layout, whose root is a FrameLayout exposed both by getRoot and as
 * container, with one required text view found under the ID tvHeader. inflate builds the tree and
 * calls bind, which can also wrap a tree inflated elsewhere.
 */
package com.jalveno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalveno.app.R;
import com.google.android.material.textview.MaterialTextView;

public final class HeaderListItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final MaterialTextView headerText;

    private HeaderListItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull MaterialTextView headerText) {
        this.rootView = rootView;
        this.container = container;
        this.headerText = headerText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the root joins it below only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.header_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderListItemBinding bind(@NonNull View rootView) {
        // The cast comes before the lookup, so a root that is not a FrameLayout fails with
        // ClassCastException before the missing-view check.
        FrameLayout container = (FrameLayout) rootView;

        int id = R.id.tvHeader;
        MaterialTextView headerText = ViewBindings.findChildViewById(rootView, id);
        // With a single lookup no labelled block is needed; the exception names tvHeader by its
        // resource name.
        if (headerText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new HeaderListItemBinding((FrameLayout) rootView, container, headerText);
    }
}
