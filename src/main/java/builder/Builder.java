package builder;

/**
 * Keyed reference to an h5.e_2 element that can be applied.
 */

public interface Builder {

    h5.e_2 build();

    void apply();

    void setTarget(h5.e_2 view);

    void setKey(Object key);

    /**
     * Returns f5.e_2, the type NodeBuilder implements.
     */
    f5.e_2 getBuilder();

    Object getKey();
}
