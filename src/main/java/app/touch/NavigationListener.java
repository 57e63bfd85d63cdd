/*
 * A node that receives touch-event batches for each dispatch phase, plus a finish callback.
 */
package app.touch;

import dispatch.DispatchPhase;

import node.Node;

import org.jetbrains.annotations.NotNull;

public interface NavigationListener extends Node {
   void onNavigate(@NotNull TouchEventBatch eventBatch, @NotNull DispatchPhase phase);

   void onFinish();
}
