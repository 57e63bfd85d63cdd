package app.curve;

/** Type of curve */
public enum CurveType {
    /**
     * Constant order defines ordinal values; reordering changes ordinal() and compareTo results.
     */
    AsConic,
    AsQuadratics
}
