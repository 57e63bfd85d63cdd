/*
 * Puts Compose content into an activity's content frame, reusing a ComposeView already there as
 * the first child or else creating one. For a new view, ensureViewTreeOwners runs before
 * setContentView, so the three decor-view slots are filled before the view is attached to the
 * window.
 */
package backhandler;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.p_2;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.j1_2;
import androidx.lifecycle.k1_2;

import kotlin.jvm.functions.Function2;

import l2.f0_2;

public abstract class ActivityComposeKt {

    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so a new view is added wrap_content in both
     * dimensions.
     */
    private static final ViewGroup.LayoutParams wrapContentParams = new 
      ViewGroup.LayoutParams(-2, -2);

    public static final void setComposeContent(p_2 activity, f0_2 parent, Function2 content) {
        ViewGroup viewGroup = (ViewGroup)activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // An empty content frame gives null here, which fails the instanceof test and leads to a
        // new view.
        View childAt = viewGroup.getChildAt(0);
        ComposeView composeView = null;
        if (childAt instanceof ComposeView) {
            composeView = (ComposeView)childAt;
        }

        if (composeView != null) {
            composeView.setParentCompositionContext(parent);
            composeView.setContent(content);
        } else {
            ComposeView newComposeView = new ComposeView(activity, null, 0, 6, null);

            newComposeView.setParentCompositionContext(parent);
            newComposeView.setContent(content);
            ensureViewTreeOwners(activity);
            activity.setContentView(newComposeView, wrapContentParams);
        }
    }

    /**
     * When bit 0 of mask is set, parent is reset to null before delegating; content is always
     * passed through.
     */
    public static void setComposeContent$default(p_2 activity, f0_2 parent, Function2 content, int mask, Object handler) {
        if ((mask & 1) != 0) {
            parent = null;
        }
        setComposeContent(activity, parent, content);
    }

    private static final void ensureViewTreeOwners(p_2 activity) {
        View decorView = activity.getWindow().getDecorView();

        // Each slot is set only when its lookup returns null, so an owner installed earlier is
        // kept.
        if (j1_2.a(decorView) == null) {
            j1_2.b(decorView, activity);
        }
        if (k1_2.a(decorView) == null) {
            k1_2.b(decorView, activity);
        }
        if (x9.m_2.a(decorView) == null) {
            x9.m_2.b(decorView, activity);
        }
    }
}
