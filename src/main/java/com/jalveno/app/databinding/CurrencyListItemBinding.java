/*
 * Binds the currency_list_item layout: inflate builds the view tree and passes it to bind, which
 * resolves seven required children by ID in a fixed order and constructs the binding only once all
 * are found. Its shape matches the address list item with one extra view, fixRateEnabledIcon,
 * looked up after the divider. The root ConstraintLayout is returned by getRoot and also stored as
 * container. bind can be called directly on a tree inflated elsewhere.
 */
package com.jalveno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalveno.app.R;
import com.google.android.material.textview.MaterialTextView;

public final class CurrencyListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not a child lookup: holds the same root object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView checkedImage;

    @NonNull
    public final ImageView currencyImage;

    @NonNull
    public final MaterialTextView currencyLong;

    @NonNull
    public final MaterialTextView currencyShort;

    /**
     * Resolved from the ID divider_currency_item, not from an ID named divider.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView fixRateEnabledIcon;

    @NonNull
    public final MaterialTextView networkLabel;

    private CurrencyListItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView checkedImage, @NonNull ImageView currencyImage, @NonNull MaterialTextView currencyLong, @NonNull MaterialTextView currencyShort, @NonNull View divider, @NonNull AppCompatImageView fixRateEnabledIcon, @NonNull ConstraintLayout container, @NonNull MaterialTextView networkLabel) {
        this.rootView = rootView;
        this.checkedImage = checkedImage;
        this.currencyImage = currencyImage;
        this.currencyLong = currencyLong;
        this.currencyShort = currencyShort;
        this.divider = divider;
        this.fixRateEnabledIcon = fixRateEnabledIcon;
        this.container = container;
        this.networkLabel = networkLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CurrencyListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so it can create layout params for the root; the root is
        // attached below just when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.currency_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CurrencyListItemBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being looked up so the error after a break reports the right
        // view.
        int id;
        // Each null result breaks out of this block and skips the return; if only
        // fixRateEnabledIcon is missing, the first five lookups succeed, id is left at
        // R.id.fixRateEnabledIcon, and that name ends up in the exception.
        missingId: {
            id = R.id.checkedImage;
            AppCompatImageView checkedImage = ViewBindings.findChildViewById(rootView, id);
            if (checkedImage == null) {
                break missingId;
            }

            id = R.id.currencyImage;
            ImageView currencyImage = ViewBindings.findChildViewById(rootView, id);
            if (currencyImage == null) {
                break missingId;
            }

            id = R.id.currencyLong;
            MaterialTextView currencyLong = ViewBindings.findChildViewById(rootView, id);
            if (currencyLong == null) {
                break missingId;
            }

            id = R.id.currencyShort;
            MaterialTextView currencyShort = ViewBindings.findChildViewById(rootView, id);
            if (currencyShort == null) {
                break missingId;
            }

            id = R.id.divider_currency_item;
            View dividerCurrencyItem = ViewBindings.findChildViewById(rootView, id);
            if (dividerCurrencyItem == null) {
                break missingId;
            }

            id = R.id.fixRateEnabledIcon;
            AppCompatImageView fixRateEnabledIcon = ViewBindings.findChildViewById(rootView, id);
            if (fixRateEnabledIcon == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root, otherwise a ClassCastException is thrown before
            // networkLabel is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.networkLabel;
            MaterialTextView networkLabel = ViewBindings.findChildViewById(rootView, id);
            if (networkLabel == null) {
                break missingId;
            }

            // The constructor takes the divider before fixRateEnabledIcon and the container before
            // networkLabel, so argument order here must follow that signature.
            return new CurrencyListItemBinding((ConstraintLayout) rootView, checkedImage,
                    currencyImage, currencyLong, currencyShort, dividerCurrencyItem,
                    fixRateEnabledIcon, container, networkLabel);
        }
        // Resolves the numeric ID to its package:type/entry resource name so the message reads as
        // a layout ID rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
