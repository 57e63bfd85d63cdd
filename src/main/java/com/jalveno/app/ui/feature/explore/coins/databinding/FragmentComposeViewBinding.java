/*
 * Wraps a layout whose root view is itself a ComposeView, and exposes that one view both as the
 * root returned by getRoot and as the public composeView field. Callers reach the Compose host
 * without a child lookup; bind rejects a null root with NullPointerException.
 */
package com.jalveno.app.ui.feature.explore.coins.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import ka.a_2;

public final class FragmentComposeViewBinding implements a_2 {
   @NonNull
   private final ComposeView root;

   @NonNull
   public final ComposeView composeView;

   private FragmentComposeViewBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
      this.root = rootView;
      this.composeView = composeView;
   }

   @Override
   @NonNull
   public ComposeView getRoot() {
      return this.root;
   }

   @NonNull
   public static FragmentComposeViewBinding bind(@NonNull View rootView) {
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         // A root of any other view type fails this cast with ClassCastException.
         ComposeView cv = (ComposeView)rootView;
         return new FragmentComposeViewBinding(cv, cv);
      }
   }
}
