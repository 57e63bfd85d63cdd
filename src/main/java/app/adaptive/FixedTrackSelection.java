/*
 * Selection over exactly one track: it passes a one-element array to the base class and always
 * reports index 0, so getSelectedTrack returns that track. The two extra values default to 0 and
 * null when they are not given.
 */
package app.adaptive;

import source.TrackSet;

/** Basic track extension. */
public final class FixedTrackSelection extends BaseTrackSelection {

    private final int reason2;

    private final Object data;

    @Override
    public int getSelectedIndex() {
        return 0;
    }

    public FixedTrackSelection(TrackSet group, int track) {
        this(group, track, 0);
    }

    public FixedTrackSelection(TrackSet group, int track, int type) {
        this(group, track, type, (int)0, (Object)null);
    }

    public FixedTrackSelection(TrackSet group, int track, int type, int reason2, Object data) {
        super(group, new int[]{track}, type);
        this.reason2 = reason2;
        this.data = data;
    }
}
