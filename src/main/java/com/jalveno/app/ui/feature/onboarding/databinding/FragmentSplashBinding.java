/*
 * Binds the splash screen layout's views to typed fields so the onboarding UI can reach them
 * without repeated lookups. bind looks up each required child by ID under the given root, stops at
 * the first one not found and throws with that ID's resource name; otherwise it passes every view
 * to the private constructor. The root itself serves as both getRoot's result and the
 * splashMotionLayout field.
 */
package com.jalveno.app.ui.feature.onboarding.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalveno.app.ui.feature.onboarding.R;
import com.jalveno.app.ui.feature.onboarding.ui.view.SplashDescription;
import com.jalveno.app.ui.feature.onboarding.ui.view.SplashInfo;
import com.jalveno.app.ui.feature.onboarding.ui.view.SplashLegal;
import com.jalveno.app.ui.feature.onboarding.ui.view.SplashMotionLayout;
import com.jalveno.app.ui.feature.onboarding.ui.view.SplashSkipButton;
import com.jalveno.app.ui.feature.onboarding.ui.view.WelcomeButtons;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentSplashBinding implements ViewBinding {
  /**
   * Holds the same object as splashMotionLayout; it stays private so callers reach it through
   * getRoot.
   */
  @NonNull
  private final SplashMotionLayout rootView;

  @NonNull
  public final WelcomeButtons welcomeButtons;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it equals getRoot().
   */
  @NonNull
  public final SplashMotionLayout splashMotionLayout;

  @NonNull
  public final SplashSkipButton skipButton;

  @NonNull
  public final SplashDescription splashDescription;

  @NonNull
  public final SplashInfo splashInfo;

  @NonNull
  public final SplashLegal splashLegal;

  @NonNull
  public final MaterialTextView textView;

  /**
   * Private so that every instance comes from bind, which has already checked that each view is
   * present.
   */
  private FragmentSplashBinding(@NonNull SplashMotionLayout rootView, @NonNull WelcomeButtons welcomeButtons,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull ScrollView scrollView,
      @NonNull SplashMotionLayout splashMotionLayout, @NonNull SplashSkipButton skipButton,
      @NonNull SplashDescription splashDescription, @NonNull SplashInfo splashInfo,
      @NonNull SplashLegal splashLegal, @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.welcomeButtons = welcomeButtons;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.scrollView = scrollView;
    this.splashMotionLayout = splashMotionLayout;
    this.skipButton = skipButton;
    this.splashDescription = splashDescription;
    this.splashInfo = splashInfo;
    this.splashLegal = splashLegal;
    this.textView = textView;
  }

  @Override
  @NonNull
  public SplashMotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still names the view that was missing.
    int id;
    // The labeled block gives all failures one exit: a break skips the constructor call and falls
    // through to the error path below.
    missingId: {
      id = R.id.welcome_buttons;
      WelcomeButtons welcomeButtons = ViewBindings.findChildViewById(rootView, id);
      if (welcomeButtons == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.fourth_image;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // No ID check here: the root must itself be a SplashMotionLayout, and a root of another type
      // throws ClassCastException instead of the missing-view error.
      SplashMotionLayout splashMotionLayout = (SplashMotionLayout) rootView;

      id = R.id.skip_button;
      SplashSkipButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.splash_description;
      SplashDescription splashDescription = ViewBindings.findChildViewById(rootView, id);
      if (splashDescription == null) {
        break missingId;
      }

      id = R.id.splash_info;
      SplashInfo splashInfo = ViewBindings.findChildViewById(rootView, id);
      if (splashInfo == null) {
        break missingId;
      }

      id = R.id.splash_legal;
      SplashLegal splashLegal = ViewBindings.findChildViewById(rootView, id);
      if (splashLegal == null) {
        break missingId;
      }

      id = R.id.text_view;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root is cast again and passed twice,
      // once as the root and once as splashMotionLayout.
      return new FragmentSplashBinding((SplashMotionLayout) rootView, welcomeButtons, firstImage,
          secondImage, thirdImage, fourthImage, scrollView, splashMotionLayout, skipButton,
          splashDescription, splashInfo, splashLegal, textView);
    }
    // Example: if the skip button lookup failed, id still holds R.id.skip_button, so the message
    // carries that resource's full name from the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
