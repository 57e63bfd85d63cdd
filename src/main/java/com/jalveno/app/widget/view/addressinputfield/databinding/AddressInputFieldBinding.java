/*
 * Wraps the views of the address input layout so callers get typed references instead of repeated
 * lookups. inflate creates the layout from R.layout.address_input_field and hands the result to
 * bind. bind locates the edit text, its TextInputLayout, a label and an extra view under the root,
 * and returns a binding holding them. It succeeds only when all four views exist and the root is a
 * ConstraintLayout; getRoot later returns that root.
 */
package com.jalveno.app.widget.view.addressinputfield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalveno.app.R;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddressInputFieldBinding implements ViewBinding {
    public final AppCompatEditText addressEditText;
    public final TextInputLayout addressInputLayout;
    public final AppCompatTextView labelTextView;
    public final View extraView;

    /**
     * All fields are final, so a binding keeps pointing at the views it was created with.
     */
    private final ConstraintLayout rootView;

    private AddressInputFieldBinding(
            ConstraintLayout rootView,
            AppCompatEditText addressEditText,
            TextInputLayout addressInputLayout,
            AppCompatTextView labelTextView,
            View extraView
    ) {
        this.rootView = rootView;
        this.addressEditText = addressEditText;
        this.addressInputLayout = addressInputLayout;
        this.labelTextView = labelTextView;
        this.extraView = extraView;
    }

    public static AddressInputFieldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater derive layout params from it. Inflating with false
        // keeps the returned view as the layout's own root rather than the parent, and bind needs
        // that root.
        View root = inflater.inflate(R.layout.address_input_field, parent, false);
        // When attachToParent is true, parent must be non-null or addView fails.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static AddressInputFieldBinding bind(View rootView) {
        // id always holds the view currently being sought, so the exception below names the first
        // one that was missing.
        int id;
        id = R.id.addressEditText;
        AppCompatEditText addressEditText = ViewBindings.findChildViewById(rootView, id);
        if (addressEditText != null) {
            id = R.id.addressInputLayout;
            TextInputLayout addressInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressInputLayout != null) {
                id = R.id.labelTextView;
                AppCompatTextView labelTextView = ViewBindings.findChildViewById(rootView, id);
                if (labelTextView != null) {
                    id = R.id.extraView;
                    View extraView = ViewBindings.findChildViewById(rootView, id);
                    if (extraView != null) {
                        // The cast assumes the layout's root is a ConstraintLayout; a root of any
                        // other type throws ClassCastException here.
                        return new AddressInputFieldBinding((ConstraintLayout) rootView, addressEditText, addressInputLayout, labelTextView, extraView);
                    }
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName turns the failing id into a
        // readable name; for example, a missing label makes the message name the labelTextView id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }


    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
