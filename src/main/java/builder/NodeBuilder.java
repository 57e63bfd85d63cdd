/*
 * Builder node that holds a g_2 context and a g_2.d_2 descriptor and collects arguments; its own
 * apply does nothing, so the parent's apply runs only through applySuper.
 */
package builder;

import builder.a_2;
import builder.g_2;

import h5.j_2;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Reference that holds a list of arguments. {@link #apply()} does nothing;
 * {@link #applySuper()} runs the parent's apply.
 */
public class NodeBuilder extends a_2 implements f5.e_2 {

    final g_2.d_2 descriptor;
    protected ArrayList arguments = new ArrayList<>();
    protected final g_2 context;
    private j_2 content;

    public NodeBuilder(g_2 context, g_2.d_2 descriptor) {
        super(context);
        this.context = context;
        this.descriptor = descriptor;
    }

    @Override
    public h5.e_2 a() {
        return getContent();
    }

    @Override
    public void apply() {
    }

    /**
     * Appends the arguments in call order and returns this so calls can be chained; passing no
     * arguments leaves the list unchanged, and a null array throws.
     */
    public NodeBuilder addArguments(Object... args) {
        Collections.addAll(arguments, args);
        return this;
    }

    public void applySuper() {
        super.apply();
    }

    public j_2 getContent() {
        return content;
    }

    public g_2.d_2 getDescriptor() {
        return descriptor;
    }
}
