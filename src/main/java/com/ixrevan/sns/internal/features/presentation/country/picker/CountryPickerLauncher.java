/*
 * Opens the country picker dialog from a Context in single-select or multi-select mode, and
 * reports the result through the two listener interfaces. Both entry points use the same fragment
 * tag, so while any picker is showing, a further call from either method shows nothing.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixrevan.sns.internal.features.presentation.country.Country;

import java.util.List;
import java.util.Set;

public final class CountryPickerLauncher {
    public static final CountryPickerLauncher INSTANCE = new CountryPickerLauncher();

    /**
     * Callback for single selection; DefaultImpls gives a no-op onDismiss that implementers can
     * delegate to.
     */
    public interface CountryPickerListener {

        abstract class DefaultImpls {
            public static void onDismiss(CountryPickerListener countryPickerListener) {
            }
        }

        void onDismiss();

        void onItemSelected(Country country);
    }

    public interface MultiSelectListener {
        void onDismiss();

        void onItemsSelected(List<Country> list);
    }

    /**
     * Does nothing unless the context is a FragmentActivity, because the dialog is shown through
     * its support FragmentManager; the list goes to the dialog as given.
     */
    public final void showCountryPicker(Context context, List<String> list, CountryPickerListener countryPickerListener) {
        FragmentActivity activity = null;
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        }
        if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            // The tag lookup stops a second picker from stacking on top of one already shown, for
            // example after a quick double tap.
            if (supportFragmentManager != null && supportFragmentManager.findFragmentByTag("CountryPickerDialog") == null) {
                // mask 2 leaves the selection set at its default
                CountryPickerDialog.Companion.newInstance$default(CountryPickerDialog.Companion, list, null, countryPickerListener, 2, (Object) null).show(supportFragmentManager, "CountryPickerDialog");
            }
        }
    }

    /**
     * Applies the same activity and tag guards as showCountryPicker, but passes both the list and
     * the set to newMultiSelectInstance and reports the result through MultiSelectListener.
     */
    public final void showCountryPickerWithSelection(Context context, List<String> list, Set<String> set, MultiSelectListener multiSelectListener) {
        FragmentActivity activity = null;
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        }
        if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null && supportFragmentManager.findFragmentByTag("CountryPickerDialog") == null) {
                CountryPickerDialog.Companion.newMultiSelectInstance(list, set, multiSelectListener).show(supportFragmentManager, "CountryPickerDialog");
            }
        }
    }
}
