/*
 * Binds an inflated exchange calculator layout to typed view references. The static bind method
 * looks up each of twenty-nine required child views by resource id under a given root. If any
 * lookup fails it throws a NullPointerException naming the first missing id; otherwise it passes
 * every view to the private constructor. The object holds one public final field per view plus the
 * root, which getRoot returns, so callers reach views through fields instead of repeated lookups.
 * The view handed to bind must be a ConstraintLayout, because bind casts the root to that type.
 */
package com.jalveno.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalveno.app.R;
import com.jalveno.app.customview.buttons.PrimaryButtonL;
import com.jalveno.app.view.CircleTimerView;

public final class FragmentCalcExchangeBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout and kept private; getRoot is the only way to
   * reach it.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Each public view field is final and set once in the constructor. bind never passes null for
   * any of them, so callers can use them without null checks for the life of this object.
   */
  @NonNull
  public final PrimaryButtonL buttonExchange;

  @NonNull
  public final ImageView buttonSwap;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ComposeView cvHowToExchange;

  @NonNull
  public final ComposeView cvTopNav;

  @NonNull
  public final View focusThiefUp;

  @NonNull
  public final View fromCurrencyBlock;

  /**
   * A Guideline places other views in a ConstraintLayout and draws nothing itself. It is still
   * looked up like the other views, so a layout without it also makes bind throw.
   */
  @NonNull
  public final Guideline glVertical;

  /**
   * The field is named iconLock but is found by the resource id icon_lock. Only the lookup in bind
   * ties the two together, so renaming one side alone breaks the pairing.
   */
  @NonNull
  public final ImageView iconLock;

  @NonNull
  public final AppCompatTextView rate;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final ConstraintLayout scrollContext;

  @NonNull
  public final CircleTimerView timerView;

  @NonNull
  public final View toCurrencyBlock;

  @NonNull
  public final AppCompatTextView warningBox;

  @NonNull
  public final View youGetContainer;

  @NonNull
  public final AppCompatTextView youGetCurrency;

  @NonNull
  public final AppCompatTextView youGetCurrencyName;

  @NonNull
  public final ImageView youGetIconDown;

  @NonNull
  public final AppCompatTextView youGetNetworkType;

  @NonNull
  public final AppCompatTextView youGetTitle;

  /**
   * The two amount views are AppCompatEditText, which allows editing, while the other text views
   * here are AppCompatTextView, which only displays text.
   */
  @NonNull
  public final AppCompatEditText youGetValue;

  @NonNull
  public final View youSendContainer;

  @NonNull
  public final AppCompatTextView youSendCurrency;

  @NonNull
  public final AppCompatTextView youSendCurrencyName;

  @NonNull
  public final ImageView youSendIconDown;

  @NonNull
  public final AppCompatTextView youSendNetworkType;

  @NonNull
  public final AppCompatTextView youSendTitle;

  @NonNull
  public final AppCompatEditText youSendValue;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every instance has
   * passed all its null checks. Arguments are positional in field order: swapping two of the same
   * type would compile but wire the wrong views.
   */
  private FragmentCalcExchangeBinding(@NonNull ConstraintLayout root,
      @NonNull PrimaryButtonL buttonExchange, @NonNull ImageView buttonSwap,
      @NonNull ComposeView composeView, @NonNull ComposeView cvHowToExchange,
      @NonNull ComposeView cvTopNav, @NonNull View focusThiefUp,
      @NonNull View fromCurrencyBlock, @NonNull Guideline glVertical, @NonNull ImageView iconLock,
      @NonNull AppCompatTextView rate, @NonNull ScrollView scrollContent,
      @NonNull ConstraintLayout scrollContext, @NonNull CircleTimerView timerView,
      @NonNull View toCurrencyBlock, @NonNull AppCompatTextView warningBox,
      @NonNull View youGetContainer, @NonNull AppCompatTextView youGetCurrency,
      @NonNull AppCompatTextView youGetCurrencyName, @NonNull ImageView youGetIconDown,
      @NonNull AppCompatTextView youGetNetworkType, @NonNull AppCompatTextView youGetTitle,
      @NonNull AppCompatEditText youGetValue, @NonNull View youSendContainer,
      @NonNull AppCompatTextView youSendCurrency, @NonNull AppCompatTextView youSendCurrencyName,
      @NonNull ImageView youSendIconDown, @NonNull AppCompatTextView youSendNetworkType,
      @NonNull AppCompatTextView youSendTitle, @NonNull AppCompatEditText youSendValue) {
    this.root = root;
    this.buttonExchange = buttonExchange;
    this.buttonSwap = buttonSwap;
    this.composeView = composeView;
    this.cvHowToExchange = cvHowToExchange;
    this.cvTopNav = cvTopNav;
    this.focusThiefUp = focusThiefUp;
    this.fromCurrencyBlock = fromCurrencyBlock;
    this.glVertical = glVertical;
    this.iconLock = iconLock;
    this.rate = rate;
    this.scrollContent = scrollContent;
    this.scrollContext = scrollContext;
    this.timerView = timerView;
    this.toCurrencyBlock = toCurrencyBlock;
    this.warningBox = warningBox;
    this.youGetContainer = youGetContainer;
    this.youGetCurrency = youGetCurrency;
    this.youGetCurrencyName = youGetCurrencyName;
    this.youGetIconDown = youGetIconDown;
    this.youGetNetworkType = youGetNetworkType;
    this.youGetTitle = youGetTitle;
    this.youGetValue = youGetValue;
    this.youSendContainer = youSendContainer;
    this.youSendCurrency = youSendCurrency;
    this.youSendCurrencyName = youSendCurrencyName;
    this.youSendIconDown = youSendIconDown;
    this.youSendNetworkType = youSendNetworkType;
    this.youSendTitle = youSendTitle;
    this.youSendValue = youSendValue;
  }

  /**
   * Returns the stored root, the top of the tree that holds every bound view, as the ViewBinding
   * interface requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Expects a root whose layout is already inflated. It finds each view among the root's
   * descendants with ViewBindings.findChildViewById, which does not match the root itself. Checks
   * run in field order, so when several views are missing, only the earliest in this sequence is
   * reported.
   */
  @NonNull
  public static FragmentCalcExchangeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The labeled block lets any failed lookup leave with a single break. The return at its end is
    // reached only when all lookups succeed, so leaving the block by any other path means id holds
    // the id that failed.
    missingId: {
      // id is reassigned before each lookup so that it names the view being searched when a break
      // happens. Example: if buttonExchange is found but buttonSwap is not, id equals
      // R.id.buttonSwap when control jumps past the return.
      id = R.id.buttonExchange;
      // The generic result is assigned to a typed local. A view that has this id but an
      // incompatible class therefore ends in a ClassCastException, not the missing-view message.
      PrimaryButtonL buttonExchange = ViewBindings.findChildViewById(rootView, id);
      if (buttonExchange == null) {
        break missingId;
      }

      id = R.id.buttonSwap;
      ImageView buttonSwap = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwap == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.cvHowToExchange;
      ComposeView cvHowToExchange = ViewBindings.findChildViewById(rootView, id);
      if (cvHowToExchange == null) {
        break missingId;
      }

      id = R.id.cvTopNav;
      ComposeView cvTopNav = ViewBindings.findChildViewById(rootView, id);
      if (cvTopNav == null) {
        break missingId;
      }

      id = R.id.focusThiefUp;
      View focusThiefUp = ViewBindings.findChildViewById(rootView, id);
      if (focusThiefUp == null) {
        break missingId;
      }

      id = R.id.fromCurrencyBlock;
      View fromCurrencyBlock = ViewBindings.findChildViewById(rootView, id);
      if (fromCurrencyBlock == null) {
        break missingId;
      }

      id = R.id.glVertical;
      Guideline glVertical = ViewBindings.findChildViewById(rootView, id);
      if (glVertical == null) {
        break missingId;
      }

      id = R.id.icon_lock;
      ImageView iconLock = ViewBindings.findChildViewById(rootView, id);
      if (iconLock == null) {
        break missingId;
      }

      id = R.id.rate;
      AppCompatTextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.scrollContext;
      // scrollContext and scrollContent are separate ids, stored in fields of different types
      // (ConstraintLayout here, ScrollView above). Swapping the two names in the layout shows up
      // as a ClassCastException.
      ConstraintLayout scrollContext = ViewBindings.findChildViewById(rootView, id);
      if (scrollContext == null) {
        break missingId;
      }

      id = R.id.timerView;
      CircleTimerView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.toCurrencyBlock;
      View toCurrencyBlock = ViewBindings.findChildViewById(rootView, id);
      if (toCurrencyBlock == null) {
        break missingId;
      }

      id = R.id.warningBox;
      AppCompatTextView warningBox = ViewBindings.findChildViewById(rootView, id);
      if (warningBox == null) {
        break missingId;
      }

      id = R.id.youGetContainer;
      View youGetContainer = ViewBindings.findChildViewById(rootView, id);
      if (youGetContainer == null) {
        break missingId;
      }

      id = R.id.youGetCurrency;
      AppCompatTextView youGetCurrency = ViewBindings.findChildViewById(rootView, id);
      if (youGetCurrency == null) {
        break missingId;
      }

      id = R.id.youGetCurrencyName;
      AppCompatTextView youGetCurrencyName = ViewBindings.findChildViewById(rootView, id);
      if (youGetCurrencyName == null) {
        break missingId;
      }

      id = R.id.youGetIconDown;
      ImageView youGetIconDown = ViewBindings.findChildViewById(rootView, id);
      if (youGetIconDown == null) {
        break missingId;
      }

      id = R.id.youGetNetworkType;
      AppCompatTextView youGetNetworkType = ViewBindings.findChildViewById(rootView, id);
      if (youGetNetworkType == null) {
        break missingId;
      }

      id = R.id.youGetTitle;
      AppCompatTextView youGetTitle = ViewBindings.findChildViewById(rootView, id);
      if (youGetTitle == null) {
        break missingId;
      }

      id = R.id.youGetValue;
      AppCompatEditText youGetValue = ViewBindings.findChildViewById(rootView, id);
      if (youGetValue == null) {
        break missingId;
      }

      id = R.id.youSendContainer;
      View youSendContainer = ViewBindings.findChildViewById(rootView, id);
      if (youSendContainer == null) {
        break missingId;
      }

      id = R.id.youSendCurrency;
      AppCompatTextView youSendCurrency = ViewBindings.findChildViewById(rootView, id);
      if (youSendCurrency == null) {
        break missingId;
      }

      id = R.id.youSendCurrencyName;
      AppCompatTextView youSendCurrencyName = ViewBindings.findChildViewById(rootView, id);
      if (youSendCurrencyName == null) {
        break missingId;
      }

      id = R.id.youSendIconDown;
      ImageView youSendIconDown = ViewBindings.findChildViewById(rootView, id);
      if (youSendIconDown == null) {
        break missingId;
      }

      id = R.id.youSendNetworkType;
      AppCompatTextView youSendNetworkType = ViewBindings.findChildViewById(rootView, id);
      if (youSendNetworkType == null) {
        break missingId;
      }

      id = R.id.youSendTitle;
      AppCompatTextView youSendTitle = ViewBindings.findChildViewById(rootView, id);
      if (youSendTitle == null) {
        break missingId;
      }

      // This is the last required view; only after it passes does control reach the constructor
      // call.
      id = R.id.youSendValue;
      AppCompatEditText youSendValue = ViewBindings.findChildViewById(rootView, id);
      if (youSendValue == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout. Any other root class fails
      // with ClassCastException even when every child was found.
      return new FragmentCalcExchangeBinding((ConstraintLayout) rootView, buttonExchange,
          buttonSwap, composeView, cvHowToExchange, cvTopNav, focusThiefUp, fromCurrencyBlock,
          glVertical, iconLock, rate, scrollContent, scrollContext, timerView, toCurrencyBlock,
          warningBox, youGetContainer, youGetCurrency, youGetCurrencyName, youGetIconDown,
          youGetNetworkType, youGetTitle, youGetValue, youSendContainer, youSendCurrency,
          youSendCurrencyName, youSendIconDown, youSendNetworkType, youSendTitle, youSendValue);
    }
    // getResourceName returns the full name in package:type/entry form, for example one ending in
    // :id/buttonSwap in the earlier case. It throws Resources.NotFoundException if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
