/*
 * Binds a layout rooted in a ConstraintLayout, holding two ComposeViews, a RecyclerView, a text
 * view and two LinearLayouts. Only bind is offered, so the layout is inflated by the caller and
 * its root handed in. bind looks up six children in order and constructs the binding once all are
 * found. Several fields are named differently from their IDs: mainList comes from rvMainList,
 * noCoinFoundText from tvNoCoinFound, bottomExplanation from vgBottomExplanation and
 * noCoinFoundLayout from vgNoCoinFound.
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

public final class FragmentCurrencyChooseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottomExplanation;

    @NonNull
    public final ComposeView cvFullScreen;

    @NonNull
    public final ComposeView cvTopNav;

    @NonNull
    public final RecyclerView mainList;

    @NonNull
    public final MaterialTextView noCoinFoundText;

    @NonNull
    public final LinearLayout noCoinFoundLayout;

    /**
     * Parameter order differs from field order: bottomExplanation is fifth and noCoinFoundLayout
     * sixth, so swapping the two LinearLayout arguments in bind would still compile but cross the
     * fields.
     */
    private FragmentCurrencyChooseBinding(@NonNull ConstraintLayout rootView,
            @NonNull ComposeView cvFullScreen, @NonNull ComposeView cvTopNav,
            @NonNull RecyclerView mainList, @NonNull MaterialTextView noCoinFoundText,
            @NonNull LinearLayout bottomExplanation, @NonNull LinearLayout noCoinFoundLayout) {
        this.rootView = rootView;
        this.bottomExplanation = bottomExplanation;
        this.cvFullScreen = cvFullScreen;
        this.cvTopNav = cvTopNav;
        this.mainList = mainList;
        this.noCoinFoundText = noCoinFoundText;
        this.noCoinFoundLayout = noCoinFoundLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCurrencyChooseBinding bind(@NonNull View rootView) {
        // Keeps the ID being looked up so a break leaves the failing one behind for the message.
        int id;
        // Any null lookup breaks out and skips the return; if vgBottomExplanation is absent, id
        // stays at R.id.vgBottomExplanation and vgNoCoinFound is never looked up.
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
            RecyclerView mainList = ViewBindings.findChildViewById(rootView, id);
            if (mainList == null) {
                break missingId;
            }

            id = R.id.tvNoCoinFound;
            MaterialTextView tvNoCoinFound = ViewBindings.findChildViewById(rootView, id);
            if (tvNoCoinFound == null) {
                break missingId;
            }

            id = R.id.vgBottomExplanation;
            LinearLayout vgBottomExplanation = ViewBindings.findChildViewById(rootView, id);
            if (vgBottomExplanation == null) {
                break missingId;
            }

            id = R.id.vgNoCoinFound;
            LinearLayout vgNoCoinFound = ViewBindings.findChildViewById(rootView, id);
            if (vgNoCoinFound == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; this cast is reached only after all six lookups
            // succeed and throws ClassCastException for any other root type.
            return new FragmentCurrencyChooseBinding((ConstraintLayout) rootView,
                    cvFullScreen, cvTopNav, mainList, tvNoCoinFound, vgBottomExplanation,
                    vgNoCoinFound);
        }
        // Converts the numeric ID to its resource name so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
