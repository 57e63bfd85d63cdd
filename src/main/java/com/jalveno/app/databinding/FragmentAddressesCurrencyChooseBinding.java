/*
 * Wraps an already inflated layout whose root is a ConstraintLayout, exposing two ComposeViews, a
 * RecyclerView, a text view and a LinearLayout as typed fields. Only bind is offered, so the
 * caller inflates the layout and passes its root. bind finds all five children by ID and
 * constructs the binding only when each is present; otherwise it throws, naming the first ID not
 * found.
 */
package com.jalveno.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalveno.app.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentAddressesCurrencyChooseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComposeView cvFullScreen;

    @NonNull
    public final ComposeView cvTopNav;

    @NonNull
    public final RecyclerView rvMainList;

    @NonNull
    public final MaterialTextView tvNoCoinFound;

    @NonNull
    public final LinearLayout vgNoCoinFound;

    private FragmentAddressesCurrencyChooseBinding(@NonNull ConstraintLayout rootView,
            @NonNull ComposeView cvFullScreen, @NonNull ComposeView cvTopNav,
            @NonNull RecyclerView rvMainList, @NonNull MaterialTextView tvNoCoinFound,
            @NonNull LinearLayout vgNoCoinFound) {
        this.rootView = rootView;
        this.cvFullScreen = cvFullScreen;
        this.cvTopNav = cvTopNav;
        this.rvMainList = rvMainList;
        this.tvNoCoinFound = tvNoCoinFound;
        this.vgNoCoinFound = vgNoCoinFound;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddressesCurrencyChooseBinding bind(@NonNull View rootView) {
        // After a break this still holds the ID that failed, which the message below depends on.
        int id;
        // A null lookup jumps past the return to the exception; if only vgNoCoinFound is absent,
        // the four earlier lookups succeed and id ends at R.id.vgNoCoinFound.
        missingId: {
            id = R.id.cvFullScreen;
            ComposeView cvFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (cvFullScreen == null) {
                break missingId;
            }

            id = R.id.cvTopNav;
            ComposeView cvTopNav = ViewBindings.findChildViewById(rootView, id);
            if (cvTopNav == null) {
                break missingId;
            }

            id = R.id.rvMainList;
            RecyclerView rvMainList = ViewBindings.findChildViewById(rootView, id);
            if (rvMainList == null) {
                break missingId;
            }

            id = R.id.tvNoCoinFound;
            MaterialTextView tvNoCoinFound = ViewBindings.findChildViewById(rootView, id);
            if (tvNoCoinFound == null) {
                break missingId;
            }

            id = R.id.vgNoCoinFound;
            LinearLayout vgNoCoinFound = ViewBindings.findChildViewById(rootView, id);
            if (vgNoCoinFound == null) {
                break missingId;
            }

            // The root cast happens only after every child was found, so a tree with all five
            // children but a non-ConstraintLayout root fails here with ClassCastException instead.
            return new FragmentAddressesCurrencyChooseBinding((ConstraintLayout) rootView,
                    cvFullScreen, cvTopNav, rvMainList, tvNoCoinFound, vgNoCoinFound);
        }
        // getResourceName gives the package:type/entry form of the failing ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
