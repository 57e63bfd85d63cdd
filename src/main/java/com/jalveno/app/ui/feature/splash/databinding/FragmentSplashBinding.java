/*
 * Binds the splash screen layout, whose root is a SavingMotionLayout, to typed fields for its
 * titles, labels, icons, texts, divider, barrier and scroll container. bind walks twenty-three
 * child IDs in a fixed order and stops at the first one absent from the tree, throwing with that
 * ID's resource name. Otherwise it hands every found view to the private constructor. The root is
 * stored twice, once as the binding root and once as motionLayout.
 */
package com.jalveno.app.ui.feature.splash.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalveno.app.ui.feature.splash.R;
import com.jalveno.app.ui.feature.splash.ui.view.SavingMotionLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentSplashBinding implements ViewBinding {
    /**
     * Returned by getRoot, and points at the same object as motionLayout.
     */
    private final SavingMotionLayout rootView;

    public final ConstraintLayout constraintLayout;

    public final MaterialTextView titleText;

    public final ImageView iconPrimary;

    public final MaterialTextView labelOne;

    public final MaterialTextView labelTwo;

    public final MaterialTextView labelThree;

    public final MaterialTextView labelFour;

    /**
     * Held as a plain View, so bind performs no cast for it and any view type carrying this ID is
     * accepted.
     */
    public final View dividerView;

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final ImageView iconFour;

    public final ImageView iconFive;

    public final ImageView iconSix;

    public final ImageView iconSeven;

    public final ImageView iconEight;

    /**
     * A ConstraintLayout helper rather than a visible widget, but bind still treats it as
     * required, like every other child.
     */
    public final Barrier contentBarrier;

    public final ScrollView scrollContainer;

    /**
     * Not looked up by ID: bind casts the root itself, so this field and getRoot return the same
     * SavingMotionLayout.
     */
    public final SavingMotionLayout motionLayout;

    public final MaterialTextView textOne;

    public final MaterialTextView textTwo;

    public final MaterialTextView textThree;

    public final MaterialTextView textFour;

    public final MaterialTextView textFive;

    /**
     * Only bind calls this, and only after every lookup returned non-null, so every field holds a
     * view.
     */
    private FragmentSplashBinding(
            SavingMotionLayout rootView,
            ConstraintLayout constraintLayout,
            MaterialTextView titleText,
            ImageView iconPrimary,
            MaterialTextView labelOne,
            MaterialTextView labelTwo,
            MaterialTextView labelThree,
            MaterialTextView labelFour,
            View dividerView,
            ImageView iconOne,
            ImageView iconTwo,
            ImageView iconThree,
            ImageView iconFour,
            ImageView iconFive,
            ImageView iconSix,
            ImageView iconSeven,
            ImageView iconEight,
            Barrier contentBarrier,
            ScrollView scrollContainer,
            SavingMotionLayout motionLayout,
            MaterialTextView textOne,
            MaterialTextView textTwo,
            MaterialTextView textThree,
            MaterialTextView textFour,
            MaterialTextView textFive) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.titleText = titleText;
        this.iconPrimary = iconPrimary;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.dividerView = dividerView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.iconEight = iconEight;
        this.contentBarrier = contentBarrier;
        this.scrollContainer = scrollContainer;
        this.motionLayout = motionLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }

    /**
     * Typed as SavingMotionLayout, narrower than ViewBinding's View, so callers get the motion
     * layout without casting.
     */
    @Override
    public SavingMotionLayout getRoot() {
        return rootView;
    }

    /**
     * Callers get either a fully populated binding or an exception, never a partial result. A
     * child found under the right ID but of another type, or a root that is not a
     * SavingMotionLayout, fails its cast with ClassCastException rather than with the missing-view
     * error.
     */
    public static FragmentSplashBinding bind(
            View rootView) {
        // Tracks the ID being looked up. It is assigned before each search so the code after the
        // block can name whichever view was missing.
        int viewId;
        // Each lookup leaves this block as soon as a required child view is missing.
        missingId: {
        viewId = R.id.constraintLayout;
        ConstraintLayout constraintLayout;
        // findChildViewById searches below the root and returns null when no view carries the ID,
        // which the check below turns into a break.
        constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (constraintLayout == null) {
            break missingId;
        }

        viewId = R.id.titleText;
        MaterialTextView titleText;
        titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
        if (titleText == null) {
            break missingId;
        }

        viewId = R.id.iconPrimary;
        ImageView iconPrimary;
        iconPrimary = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (iconPrimary == null) {
            break missingId;
        }

        viewId = R.id.labelOne;
        MaterialTextView labelOne;
        labelOne = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
        if (labelOne == null) {
            break missingId;
        }

        viewId = R.id.labelTwo;
        MaterialTextView labelTwo;
        labelTwo = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
        if (labelTwo == null) {
            break missingId;
        }

        viewId = R.id.labelThree;
        MaterialTextView labelThree;
        labelThree = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
        if (labelThree == null) {
            break missingId;
        }

        viewId = R.id.labelFour;
        MaterialTextView labelFour;
        labelFour = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
        if (labelFour == null) {
            break missingId;
        }

        viewId = R.id.dividerView;
        View dividerView;
        // No cast here, matching the plain View field.
        dividerView = ViewBindings.findChildViewById(rootView, viewId);
        if (dividerView == null) {
            break missingId;
        }

        viewId = R.id.iconOne;
        ImageView iconOne;
        iconOne = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (iconOne == null) {
            break missingId;
        }

        viewId = R.id.iconTwo;
        ImageView iconTwo;
        iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (iconTwo == null) {
            break missingId;
        }

        viewId = R.id.iconThree;
        ImageView iconThree;
        iconThree = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (iconThree == null) {
            break missingId;
        }

        viewId = R.id.iconFour;
        ImageView iconFour;
        iconFour = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (iconFour == null) {
            break missingId;
        }

        viewId = R.id.iconFive;
        ImageView iconFive;
        iconFive = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (iconFive == null) {
            break missingId;
        }

        viewId = R.id.iconSix;
        ImageView iconSix;
        iconSix = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (iconSix == null) {
            break missingId;
        }

        viewId = R.id.iconSeven;
        ImageView iconSeven;
        iconSeven = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (iconSeven == null) {
            break missingId;
        }

        viewId = R.id.iconEight;
        ImageView iconEight;
        iconEight = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (iconEight == null) {
            break missingId;
        }

        viewId = R.id.contentBarrier;
        Barrier contentBarrier;
        contentBarrier = (Barrier) ViewBindings.findChildViewById(rootView, viewId);
        if (contentBarrier == null) {
            break missingId;
        }

        viewId = R.id.scrollContainer;
        ScrollView scrollContainer;
        scrollContainer = (ScrollView) ViewBindings.findChildViewById(rootView, viewId);
        if (scrollContainer == null) {
            break missingId;
        }

        // The root is cast rather than searched for, so motionLayout needs no null check and never
        // triggers the missing-view branch. viewId still holds scrollContainer's ID at this point,
        // which has no effect because no break follows.
        SavingMotionLayout motionLayout;
        motionLayout = (SavingMotionLayout) rootView;

        // The text lookups run after the root cast. A layout missing textThree, for instance,
        // reports textThree only if every earlier ID was found.
        viewId = R.id.textOne;
        MaterialTextView textOne;
        textOne = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
        if (textOne == null) {
            break missingId;
        }

        viewId = R.id.textTwo;
        MaterialTextView textTwo;
        textTwo = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
        if (textTwo == null) {
            break missingId;
        }

        viewId = R.id.textThree;
        MaterialTextView textThree;
        textThree = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
        if (textThree == null) {
            break missingId;
        }

        viewId = R.id.textFour;
        MaterialTextView textFour;
        textFour = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
        if (textFour == null) {
            break missingId;
        }

        viewId = R.id.textFive;
        MaterialTextView textFive;
        textFive = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
        if (textFive == null) {
            break missingId;
        }

        // Every local is non-null here. rootView is cast again and passed as the root alongside
        // motionLayout, which is the same object.
        return new FragmentSplashBinding((SavingMotionLayout) rootView, constraintLayout, titleText,
                iconPrimary, labelOne, labelTwo, labelThree, labelFour, dividerView, iconOne, iconTwo,
                iconThree, iconFour, iconFive, iconSix, iconSeven, iconEight, contentBarrier, scrollContainer,
                motionLayout, textOne, textTwo, textThree, textFour, textFive);
        }
        // Reached only through a break. For example, if iconSix is absent, viewId equals
        // R.id.iconSix, getResourceName yields its package:id/iconSix name, and the message ends
        // with it.
        String missingId = rootView.getResources().getResourceName(viewId);
        // Throwing rather than returning null makes a layout that lacks any required view fail at
        // bind time instead of later, on first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
