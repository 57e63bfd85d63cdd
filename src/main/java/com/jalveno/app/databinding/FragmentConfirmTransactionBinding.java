/*
 * Binds an inflated transaction confirmation layout to typed view references. The static bind
 * method looks up thirty-seven required child views by resource id beneath a root that must be a
 * ConstraintLayout. If any lookup fails it throws a NullPointerException naming the first missing
 * id; otherwise it hands every view to the private constructor. The fields are public and final,
 * so code using this screen reads and updates views through them directly, and getRoot returns the
 * root. The bound views include four AddressInputField instances, two ConstraintLayout Groups, a
 * SwipeRefreshLayout, a MaterialToolbar and a CircleTimerView.
 */
package com.jalveno.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalveno.app.R;
import com.jalveno.app.customview.buttons.PrimaryButtonL;
import com.jalveno.app.view.CircleTimerView;
import com.jalveno.app.widget.view.addressinputfield.AddressInputField;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentConfirmTransactionBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout, kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Every view field is assigned once, from a value bind has already checked for null, so it stays
   * non-null for this object's lifetime.
   */
  @NonNull
  public final MaterialTextView arrivalTimeHeader;

  @NonNull
  public final MaterialTextView arrivalTimeValue;

  @NonNull
  public final PrimaryButtonL buttonConfirm;

  /**
   * content is a separate ConstraintLayout found by its own id among the root's descendants,
   * although it has the same class as the root. getRoot returns the outer root, not this one.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ComposeView cvAlertDialog;

  @NonNull
  public final ComposeView cvShortProgressInfo;

  /**
   * Four fields hold AddressInputField views, each found under its own id. They are distinct
   * instances, so changes to one do not affect the others.
   */
  @NonNull
  public final AddressInputField destAddressContainer;

  @NonNull
  public final AddressInputField destExtraIdContainer;

  @NonNull
  public final AppCompatTextView destExtraIdDescription;

  /**
   * A ConstraintLayout Group applies its own visibility to the views it references. Hiding this
   * Group therefore hides every view the layout lists in it, not just one view.
   */
  @NonNull
  public final Group groupExchangeFee;

  @NonNull
  public final Group groupNetworkFee;

  @NonNull
  public final AppCompatImageView ivExchangeFeeIcon;

  @NonNull
  public final AppCompatImageView ivExchangeRateIcon;

  @NonNull
  public final AppCompatImageView ivNetworkFeeIcon;

  @NonNull
  public final AppCompatImageView ivSendIcon;

  @NonNull
  public final AppCompatImageView ivYouGetIcon;

  @NonNull
  public final AddressInputField refundAddressContainer;

  @NonNull
  public final AddressInputField refundExtraIdContainer;

  @NonNull
  public final AppCompatTextView refundExtraIdDescription;

  @NonNull
  public final ScrollView scrollContent;

  /**
   * The binding only stores this SwipeRefreshLayout reference; any refresh listener or refreshing
   * state has to be set by the code that uses the binding.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final CircleTimerView timerView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The field is named toolbarSurface but is found by the id toolbar_surface. The lookup in bind,
   * not the naming, pairs them.
   */
  @NonNull
  public final FrameLayout toolbarSurface;

  @NonNull
  public final AppCompatTextView transactionDetailsTitle;

  @NonNull
  public final AppCompatTextView tvExchangeFee;

  @NonNull
  public final AppCompatTextView tvExchangeFeeTitle;

  @NonNull
  public final AppCompatTextView tvExchangeRate;

  @NonNull
  public final AppCompatTextView tvExchangeRateTitle;

  @NonNull
  public final AppCompatTextView tvNetworkFee;

  @NonNull
  public final AppCompatTextView tvNetworkFeeTitle;

  @NonNull
  public final AppCompatTextView tvYouGet;

  @NonNull
  public final AppCompatTextView tvYouGetNetworkType;

  @NonNull
  public final AppCompatTextView tvYouGetTitle;

  @NonNull
  public final AppCompatTextView tvYouSend;

  @NonNull
  public final AppCompatTextView tvYouSendNetworkType;

  @NonNull
  public final AppCompatTextView tvYouSendTitle;

  /**
   * The constructor is private, so instances come only from bind. Many adjacent parameters share
   * the type AppCompatTextView, so reordering them would still compile but would bind text views
   * to the wrong fields.
   */
  private FragmentConfirmTransactionBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialTextView arrivalTimeHeader, @NonNull MaterialTextView arrivalTimeValue,
      @NonNull PrimaryButtonL buttonConfirm, @NonNull ConstraintLayout content,
      @NonNull ComposeView cvAlertDialog, @NonNull ComposeView cvShortProgressInfo,
      @NonNull AddressInputField destAddressContainer,
      @NonNull AddressInputField destExtraIdContainer,
      @NonNull AppCompatTextView destExtraIdDescription, @NonNull Group groupExchangeFee,
      @NonNull Group groupNetworkFee, @NonNull AppCompatImageView ivExchangeFeeIcon,
      @NonNull AppCompatImageView ivExchangeRateIcon,
      @NonNull AppCompatImageView ivNetworkFeeIcon, @NonNull AppCompatImageView ivSendIcon,
      @NonNull AppCompatImageView ivYouGetIcon,
      @NonNull AddressInputField refundAddressContainer,
      @NonNull AddressInputField refundExtraIdContainer,
      @NonNull AppCompatTextView refundExtraIdDescription, @NonNull ScrollView scrollContent,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull CircleTimerView timerView,
      @NonNull MaterialToolbar toolbar, @NonNull FrameLayout toolbarSurface,
      @NonNull AppCompatTextView transactionDetailsTitle, @NonNull AppCompatTextView tvExchangeFee,
      @NonNull AppCompatTextView tvExchangeFeeTitle, @NonNull AppCompatTextView tvExchangeRate,
      @NonNull AppCompatTextView tvExchangeRateTitle, @NonNull AppCompatTextView tvNetworkFee,
      @NonNull AppCompatTextView tvNetworkFeeTitle, @NonNull AppCompatTextView tvYouGet,
      @NonNull AppCompatTextView tvYouGetNetworkType, @NonNull AppCompatTextView tvYouGetTitle,
      @NonNull AppCompatTextView tvYouSend, @NonNull AppCompatTextView tvYouSendNetworkType,
      @NonNull AppCompatTextView tvYouSendTitle) {
    this.root = root;
    this.arrivalTimeHeader = arrivalTimeHeader;
    this.arrivalTimeValue = arrivalTimeValue;
    this.buttonConfirm = buttonConfirm;
    this.content = content;
    this.cvAlertDialog = cvAlertDialog;
    this.cvShortProgressInfo = cvShortProgressInfo;
    this.destAddressContainer = destAddressContainer;
    this.destExtraIdContainer = destExtraIdContainer;
    this.destExtraIdDescription = destExtraIdDescription;
    this.groupExchangeFee = groupExchangeFee;
    this.groupNetworkFee = groupNetworkFee;
    this.ivExchangeFeeIcon = ivExchangeFeeIcon;
    this.ivExchangeRateIcon = ivExchangeRateIcon;
    this.ivNetworkFeeIcon = ivNetworkFeeIcon;
    this.ivSendIcon = ivSendIcon;
    this.ivYouGetIcon = ivYouGetIcon;
    this.refundAddressContainer = refundAddressContainer;
    this.refundExtraIdContainer = refundExtraIdContainer;
    this.refundExtraIdDescription = refundExtraIdDescription;
    this.scrollContent = scrollContent;
    this.swipeToRefresh = swipeToRefresh;
    this.timerView = timerView;
    this.toolbar = toolbar;
    this.toolbarSurface = toolbarSurface;
    this.transactionDetailsTitle = transactionDetailsTitle;
    this.tvExchangeFee = tvExchangeFee;
    this.tvExchangeFeeTitle = tvExchangeFeeTitle;
    this.tvExchangeRate = tvExchangeRate;
    this.tvExchangeRateTitle = tvExchangeRateTitle;
    this.tvNetworkFee = tvNetworkFee;
    this.tvNetworkFeeTitle = tvNetworkFeeTitle;
    this.tvYouGet = tvYouGet;
    this.tvYouGetNetworkType = tvYouGetNetworkType;
    this.tvYouGetTitle = tvYouGetTitle;
    this.tvYouSend = tvYouSend;
    this.tvYouSendNetworkType = tvYouSendNetworkType;
    this.tvYouSendTitle = tvYouSendTitle;
  }

  /**
   * Returns the stored root, the top of the tree that holds every bound view, as ViewBinding
   * requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Expects a root whose layout is already inflated and searches its descendants with
   * ViewBindings.findChildViewById, which never matches the root itself. The thirty-seven checks
   * run in field order, so when several views are missing, only the earliest one is reported.
   */
  @NonNull
  public static FragmentConfirmTransactionBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Every failed lookup leaves this labeled block through the same break. The return at its end
    // runs only after all checks pass, so reaching the code after the block means id names the
    // view that failed.
    missingId: {
      // id is updated before each lookup so the failure path can name the view that was being
      // searched. Example: if arrivalTimeHeader is found but arrivalTimeValue is not, id equals
      // R.id.arrivalTimeValue when control leaves the block.
      id = R.id.arrivalTimeHeader;
      // The untyped result is assigned to a MaterialTextView local. A view with this id but an
      // unrelated class throws ClassCastException here instead of producing the missing-view
      // message.
      MaterialTextView arrivalTimeHeader = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimeHeader == null) {
        break missingId;
      }

      id = R.id.arrivalTimeValue;
      MaterialTextView arrivalTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimeValue == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      PrimaryButtonL buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cvAlertDialog;
      ComposeView cvAlertDialog = ViewBindings.findChildViewById(rootView, id);
      if (cvAlertDialog == null) {
        break missingId;
      }

      id = R.id.cvShortProgressInfo;
      ComposeView cvShortProgressInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvShortProgressInfo == null) {
        break missingId;
      }

      id = R.id.destAddressContainer;
      AddressInputField destAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (destAddressContainer == null) {
        break missingId;
      }

      id = R.id.destExtraIdContainer;
      AddressInputField destExtraIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (destExtraIdContainer == null) {
        break missingId;
      }

      id = R.id.destExtraIdDescription;
      AppCompatTextView destExtraIdDescription = ViewBindings.findChildViewById(rootView, id);
      if (destExtraIdDescription == null) {
        break missingId;
      }

      // A Group counts as a view in the hierarchy and is found by id like the others, so a layout
      // without it fails bind in the same way.
      id = R.id.groupExchangeFee;
      Group groupExchangeFee = ViewBindings.findChildViewById(rootView, id);
      if (groupExchangeFee == null) {
        break missingId;
      }

      id = R.id.groupNetworkFee;
      Group groupNetworkFee = ViewBindings.findChildViewById(rootView, id);
      if (groupNetworkFee == null) {
        break missingId;
      }

      id = R.id.ivExchangeFeeIcon;
      AppCompatImageView ivExchangeFeeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExchangeFeeIcon == null) {
        break missingId;
      }

      id = R.id.ivExchangeRateIcon;
      AppCompatImageView ivExchangeRateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExchangeRateIcon == null) {
        break missingId;
      }

      id = R.id.ivNetworkFeeIcon;
      AppCompatImageView ivNetworkFeeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkFeeIcon == null) {
        break missingId;
      }

      id = R.id.ivSendIcon;
      AppCompatImageView ivSendIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSendIcon == null) {
        break missingId;
      }

      id = R.id.ivYouGetIcon;
      AppCompatImageView ivYouGetIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivYouGetIcon == null) {
        break missingId;
      }

      id = R.id.refundAddressContainer;
      AddressInputField refundAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (refundAddressContainer == null) {
        break missingId;
      }

      id = R.id.refundExtraIdContainer;
      AddressInputField refundExtraIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (refundExtraIdContainer == null) {
        break missingId;
      }

      id = R.id.refundExtraIdDescription;
      AppCompatTextView refundExtraIdDescription = ViewBindings.findChildViewById(rootView, id);
      if (refundExtraIdDescription == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.timerView;
      CircleTimerView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Here the id toolbar_surface fills the field toolbarSurface. A layout must use the
      // underscored id for this lookup to succeed.
      id = R.id.toolbar_surface;
      FrameLayout toolbarSurface = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSurface == null) {
        break missingId;
      }

      id = R.id.transactionDetailsTitle;
      AppCompatTextView transactionDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailsTitle == null) {
        break missingId;
      }

      id = R.id.tvExchangeFee;
      AppCompatTextView tvExchangeFee = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeFee == null) {
        break missingId;
      }

      id = R.id.tvExchangeFeeTitle;
      AppCompatTextView tvExchangeFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeFeeTitle == null) {
        break missingId;
      }

      id = R.id.tvExchangeRate;
      AppCompatTextView tvExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRate == null) {
        break missingId;
      }

      id = R.id.tvExchangeRateTitle;
      AppCompatTextView tvExchangeRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRateTitle == null) {
        break missingId;
      }

      id = R.id.tvNetworkFee;
      AppCompatTextView tvNetworkFee = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkFee == null) {
        break missingId;
      }

      id = R.id.tvNetworkFeeTitle;
      AppCompatTextView tvNetworkFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkFeeTitle == null) {
        break missingId;
      }

      id = R.id.tvYouGet;
      AppCompatTextView tvYouGet = ViewBindings.findChildViewById(rootView, id);
      if (tvYouGet == null) {
        break missingId;
      }

      id = R.id.tvYouGetNetworkType;
      AppCompatTextView tvYouGetNetworkType = ViewBindings.findChildViewById(rootView, id);
      if (tvYouGetNetworkType == null) {
        break missingId;
      }

      id = R.id.tvYouGetTitle;
      AppCompatTextView tvYouGetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvYouGetTitle == null) {
        break missingId;
      }

      id = R.id.tvYouSend;
      AppCompatTextView tvYouSend = ViewBindings.findChildViewById(rootView, id);
      if (tvYouSend == null) {
        break missingId;
      }

      id = R.id.tvYouSendNetworkType;
      AppCompatTextView tvYouSendNetworkType = ViewBindings.findChildViewById(rootView, id);
      if (tvYouSendNetworkType == null) {
        break missingId;
      }

      // This is the last required view; once it is found, control reaches the constructor call
      // below.
      id = R.id.tvYouSendTitle;
      AppCompatTextView tvYouSendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvYouSendTitle == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout. Any other root class
      // throws ClassCastException, even after every child was found.
      return new FragmentConfirmTransactionBinding((ConstraintLayout) rootView, arrivalTimeHeader,
          arrivalTimeValue, buttonConfirm, content, cvAlertDialog, cvShortProgressInfo,
          destAddressContainer, destExtraIdContainer, destExtraIdDescription, groupExchangeFee,
          groupNetworkFee, ivExchangeFeeIcon, ivExchangeRateIcon, ivNetworkFeeIcon, ivSendIcon,
          ivYouGetIcon, refundAddressContainer, refundExtraIdContainer, refundExtraIdDescription,
          scrollContent, swipeToRefresh, timerView, toolbar, toolbarSurface, transactionDetailsTitle,
          tvExchangeFee, tvExchangeFeeTitle, tvExchangeRate, tvExchangeRateTitle, tvNetworkFee,
          tvNetworkFeeTitle, tvYouGet, tvYouGetNetworkType, tvYouGetTitle, tvYouSend,
          tvYouSendNetworkType, tvYouSendTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example one
    // ending in :id/arrivalTimeValue in the earlier case. It throws Resources.NotFoundException
    // for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException, so callers that handle a layout missing one
    // of these views need to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
