/*
 * Holds typed references to the views of the currency_addresses_list_item layout so callers do not
 * repeat lookups. inflate builds the view tree from that layout and passes it to bind, which finds
 * each required child by ID and only then calls the private constructor. bind can also wrap a tree
 * that already exists. A failed lookup throws before any binding exists, so every field of a built
 * binding is non-null.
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

public final class CurrencyAddressesListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView: bind casts the root itself instead of looking up a child.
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
     * Filled from the view with ID divider_currency_item, so the field name and the layout ID
     * differ.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final MaterialTextView networkLabel;

    private CurrencyAddressesListItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView checkedImage, @NonNull ImageView currencyImage, @NonNull MaterialTextView currencyLong, @NonNull MaterialTextView currencyShort, @NonNull View divider, @NonNull ConstraintLayout container, @NonNull MaterialTextView networkLabel) {
        this.rootView = rootView;
        this.checkedImage = checkedImage;
        this.currencyImage = currencyImage;
        this.currencyLong = currencyLong;
        this.currencyShort = currencyShort;
        this.divider = divider;
        this.container = container;
        this.networkLabel = networkLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CurrencyAddressesListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout params for the root
        // without adding it; adding happens only on request below, and a true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.currency_addresses_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CurrencyAddressesListItemBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the first view not
        // found.
        int id;
        // Any failed lookup breaks out of this labelled block, skips the return and reaches the
        // exception; with checkedImage present but currencyImage absent, id still holds
        // R.id.currencyImage when the message is built.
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

            // The root must be a ConstraintLayout; any other root type throws ClassCastException
            // here.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.networkLabel;
            MaterialTextView networkLabel = ViewBindings.findChildViewById(rootView, id);
            if (networkLabel == null) {
                break missingId;
            }

            return new CurrencyAddressesListItemBinding((ConstraintLayout) rootView, checkedImage,
                    currencyImage, currencyLong, currencyShort, dividerCurrencyItem, container,
                    networkLabel);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
