/*
 * Chooses among several tracks of one group and is built through Factory, which turns each track
 * definition into a FixedTrackSelection when it has one track and into an AdaptiveTrackSelection
 * when it has more. Before building, buildCheckpoints derives a list of (total, part) Samples for
 * every multi-track definition by walking all definitions' sorted bitrates upward together.
 * getSortedBitrates supplies the ladders, computeThresholds sets the order in which definitions
 * step up, and addSamples records one sample per step. The constructor converts millisecond
 * settings to microseconds and keeps the retain duration no shorter than the increase duration,
 * and reset() clears the switch time and the held chunk.
 */
package app.adaptive;

import bandwidth.BandwidthEstimator;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.c0_2;
import com.google.common.collect.d0_2;

import media.chunk.TimedMediaChunk;

import mediasource.MediaInput;

import source.MediaTimeline;
import source.TrackSet;

import util.Logger;
import util.TimeSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Adaptive. */
public class AdaptiveTrackSelection extends BaseTrackSelection {

    private final BandwidthEstimator bandwidthMeter;
    /**
     * Microsecond values: the constructor multiplies the millisecond arguments by 1000, so the
     * default 10000 ms becomes 10,000,000 us.
     */
    private final long minDurationForIncreaseUs;
    private final long maxDurationForDecreaseUs;
    /**
     * Never below minDurationForIncreaseUs, because the constructor raises the retain duration to
     * the increase duration when it is smaller.
     */
    private final long minDurationToRetainUs;
    /**
     * Taken from the constructor's maxWidthToDiscard and maxHeightToDiscard arguments; the
     * defaults are 1279 and 719.
     */
    private final int maxWidth;
    private final int maxHeight;
    /**
     * Both fractions are stored unchanged; the defaults are 0.7 for bandwidthFraction and 0.75 for
     * bufferedFraction.
     */
    private final float bandwidthFraction;
    private final float bufferedFraction;
    /**
     * The Sample list that buildCheckpoints made for this selection's definition, or an empty list
     * when the public constructor is used.
     */
    private final ImmutableList checkpointList;
    private final TimeSource clock;
    /**
     * Returned by getSelectedIndex and mapped by the base class to a track and format; positions
     * follow the base class's highest-bitrate-first order, so the default 0 means the
     * highest-bitrate track.
     */
    private int selectedIndex;
    private int selectionReason;
    private long lastCheckTime;
    /**
     * Both the constructor and reset() set this to Long.MIN_VALUE + 1.
     */
    private long lastSwitchTime;
    /**
     * Null until set; both releaseChunk() and reset() clear it.
     */
    private TimedMediaChunk currentChunk;
    /**
     * Starts at 1.0 and is replaced by setPlaybackSpeed, which the base class implements as a
     * no-op.
     */
    private float playbackSpeed;

    @Override
    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    @Override
    public void releaseChunk() {
        // Drops the held chunk reference; the base class version does nothing because it keeps no
        // chunk.
        this.currentChunk = null;
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        this.playbackSpeed = speed;
    }

    @Override
    public void reset() {
        // This is the constructor's starting value, so after reset the switch time matches a newly
        // built selection.
        this.lastSwitchTime = -9223372036854775807L;
        this.currentChunk = null;
    }

    /** A pair of a total and a per-track value. */
    public static final class Sample {

        /**
         * total is the sum of every definition's current bitrate at one step, and part is this
         * definition's own bitrate at that step, as addSamples sets them.
         */
        public final long total;
        public final long part;

        public Sample(long total, long part) {
            this.total = total;
            this.part = part;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Sample)) {
                return false;
            } else {
                Sample sample = (Sample)other;
                // Equal only when both fields match; for example, Sample(300, 100) equals another
                // Sample(300, 100) but not Sample(300, 200).
                return this.total == sample.total && this.part == sample.part;
            }
        }

        @Override
        public int hashCode() {
            // Each long is narrowed to int before mixing, which drops its upper 32 bits; equal
            // samples still hash alike, as equals requires.
            return (int)this.total * 31 + (int)this.part;
        }
    }

    /** This is the factory for this track selection. */
    public static class Factory implements TrackSelection.TrackSelectionFactory {

        /**
         * These settings stay in milliseconds and pass unchanged to each AdaptiveTrackSelection,
         * whose constructor converts them to microseconds.
         */
        private final int minDurationForIncreaseMs;
        private final int maxDurationForDecreaseMs;
        private final int minDurationToRetainMs;
        private final int maxWidth;
        private final int maxHeight;
        private final float bandwidthFraction;
        private final float bufferedFraction;
        private final TimeSource clock;

        @Override
        public final TrackSelection[] createTracks(
                TrackSelection.Definition[] definitions,
                BandwidthEstimator bandwidthMeter,
                MediaInput.PeriodId mediaPeriodId,
                MediaTimeline timeline
        ) {
            // Computed once over all definitions because each list depends on every definition's
            // bitrates; the result has one entry per definition in the same order, so index i
            // below lines up.
            ImmutableList checkpoints = AdaptiveTrackSelection.buildCheckpoints(definitions);

            // Slots for null or empty definitions stay null in the returned array.
            TrackSelection[] selections = new TrackSelection[definitions.length];
            for (int i = 0; i < selections.length; i++) {
                TrackSelection.Definition definition = definitions[i];
                if (definition != null && definition.tracks.length != 0) {
                    // A single track has nothing to adapt between, so it gets a
                    // FixedTrackSelection, which always reports index 0.
                    if (definition.tracks.length == 1) {
                        FixedTrackSelection fixed =
                                new FixedTrackSelection(definition.trackGroup, definition.tracks[0], definition.reason);
                        selections[i] = fixed;
                    } else {
                        TrackSet group = definition.trackGroup;
                        int reason = definition.reason;
                        // Non-empty here, because buildCheckpoints creates a list starting with
                        // Sample(0, 0) for every definition with more than one track.
                        ImmutableList trackCheckpoints = (ImmutableList)checkpoints.get(i);
                        AdaptiveTrackSelection adaptive =
                                createAdaptiveTrack(group, definition.tracks, reason, bandwidthMeter, trackCheckpoints);
                        selections[i] = adaptive;
                    }
                }
            }

            return selections;
        }

        /** Creates the adaptive track. */
        protected AdaptiveTrackSelection createAdaptiveTrack(
                TrackSet group,
                int[] tracks,
                int reason,
                BandwidthEstimator bandwidthMeter,
                ImmutableList checkpoints
        ) {
            // Overridable hook that lets a subclass factory return its own AdaptiveTrackSelection
            // type; the int millisecond fields widen to the long parameters.
            return new AdaptiveTrackSelection(
                    group,
                    tracks,
                    reason,
                    bandwidthMeter,
                    this.minDurationForIncreaseMs,
                    this.maxDurationForDecreaseMs,
                    this.minDurationToRetainMs,
                    this.maxWidth,
                    this.maxHeight,
                    this.bandwidthFraction,
                    this.bufferedFraction,
                    checkpoints,
                    this.clock);
        }

        /**
         * Defaults are 10000 ms before raising quality, 25000 ms for the decrease and retain
         * durations, and a bandwidth fraction of 0.7.
         */
        public Factory() {
            this(10000, 25000, 25000, 0.7f);
        }

        /**
         * Fills in 1279 by 719 for the size limits, 0.75 for the buffered fraction and
         * TimeSource.DEFAULT for the clock.
         */
        public Factory(int minDurationForQualityIncreaseMs, int maxDurationForQualityDecreaseMs, int minDurationToRetainAfterDiscardMs, float bandwidthFraction) {
            this(minDurationForQualityIncreaseMs, maxDurationForQualityDecreaseMs, minDurationToRetainAfterDiscardMs, 1279, 719, bandwidthFraction, 0.75f, TimeSource.DEFAULT);
        }

        /**
         * Same as the previous constructor, but the caller gives the size limits.
         */
        public Factory(int minDurationForQualityIncreaseMs, int maxDurationForQualityDecreaseMs, int minDurationToRetainAfterDiscardMs, int maxWidth, int maxHeight, float bandwidthFraction) {
            this(minDurationForQualityIncreaseMs, maxDurationForQualityDecreaseMs, minDurationToRetainAfterDiscardMs,
                    maxWidth, maxHeight, bandwidthFraction, 0.75f, TimeSource.DEFAULT);
        }

        /**
         * The caller chooses the buffered fraction and clock, and the size limits default to 1279
         * by 719.
         */
        public Factory(int minDurationForQualityIncreaseMs, int maxDurationForQualityDecreaseMs, int minDurationToRetainAfterDiscardMs, float bandwidthFraction, float bufferedFractionToLiveEdgeForQualityIncrease, TimeSource clock) {
            this(minDurationForQualityIncreaseMs, maxDurationForQualityDecreaseMs, minDurationToRetainAfterDiscardMs, 1279, 719, bandwidthFraction, bufferedFractionToLiveEdgeForQualityIncrease, clock);
        }

        /**
         * Every other constructor ends here; values are stored without checks, and the
         * retain-duration adjustment happens later in the AdaptiveTrackSelection constructor.
         */
        public Factory(int minDurationForQualityIncreaseMs, int maxDurationForQualityDecreaseMs, int minDurationToRetainAfterDiscardMs, int maxWidth, int maxHeight, float bandwidthFraction, float bufferedFractionToLiveEdgeForQualityIncrease, TimeSource clock) {
            this.minDurationForIncreaseMs = minDurationForQualityIncreaseMs;
            this.maxDurationForDecreaseMs = maxDurationForQualityDecreaseMs;
            this.minDurationToRetainMs = minDurationToRetainAfterDiscardMs;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            this.bandwidthFraction = bandwidthFraction;
            this.bufferedFraction = bufferedFractionToLiveEdgeForQualityIncrease;
            this.clock = clock;
        }
    }

    /** Builds the checkpoint lists for the definitions with more than one track. */
    private static ImmutableList buildCheckpoints(TrackSelection.Definition[] definitions) {
        // One builder per definition, aligned by index; a null entry marks a definition that has
        // no adaptive choice.
        List checkpoints = (List)(new ArrayList());

        ImmutableList.Builder checkpoint;
        int i;
        for(i = 0; i < definitions.length; ++i) {
            TrackSelection.Definition definition = definitions[i];
            // Null or single-track definitions get no list, and each multi-track definition starts
            // with Sample(0, 0).
            if (definition == null || definition.tracks.length <= 1) {
                checkpoint = null;
            } else {
                ImmutableList.Builder builder;
                builder = ImmutableList.builder();
                builder.add(new AdaptiveTrackSelection.Sample(0L, 0L));
                checkpoint = builder;
            }

            checkpoints.add(checkpoint);
        }

        // Each definition's track bitrates in ascending order, with unknown ones stored as 0, and
        // an empty array for a null definition.
        long[][] bitrates = getSortedBitrates(definitions);
        // counters[i] is the position in bitrates[i] whose value sampleParts[i] currently holds.
        int[] counters = new int[bitrates.length];
        long[] sampleParts = new long[bitrates.length];

        int index;
        for(index = 0; index < bitrates.length; ++index) {
            // Every definition starts on its lowest bitrate, or on 0 when it has no tracks.
            long firstBitrate = bitrates[index].length == 0 ? 0L : bitrates[index][0];
            sampleParts[index] = firstBitrate;
        }

        // The first real sample combines every definition's lowest bitrate.
        addSamples(checkpoints, sampleParts);
        // One entry per step up: a definition with n tracks appears n - 1 times, so its counter
        // never passes its last index in the loop below.
        ImmutableList thresholds = computeThresholds(bitrates);

        // Worked example with one definition of bitrates [100, 400]: the list so far is (0, 0),
        // (100, 100); its single threshold moves the part to 400 and adds (400, 400); the doubling
        // below then adds (800, 800).
        for(i = 0; i < thresholds.size(); ++i) {
            index = ((Number)thresholds.get(i)).intValue();
            ++counters[index];
            long[] trackBitrates = bitrates[index];
            int counter = counters[index];
            sampleParts[index] = trackBitrates[counter];
            addSamples(checkpoints, sampleParts);
        }

        // After the top of each ladder, every adaptive definition's part is doubled for one last
        // sample; definitions without a builder keep their value, which still counts towards the
        // total.
        for(i = 0; i < definitions.length; ++i) {
            if (checkpoints.get(i) != null) {
                sampleParts[i] *= 2L;
            }
        }

        addSamples(checkpoints, sampleParts);
        ImmutableList.Builder result = ImmutableList.builder();

        // Definitions without a builder get an empty list, so the result has the same length as
        // definitions.
        for(i = 0; i < checkpoints.size(); ++i) {
            checkpoint = (ImmutableList.Builder)checkpoints.get(i);
            result.add(checkpoint == null ? ImmutableList.of() : checkpoint.build());
        }

        return result.build();
    }

    /** returns the sorted bitrates. */
    private static long[][] getSortedBitrates(TrackSelection.Definition[] definitions) {
        // Row i belongs to definition i, and no row is null, so later loops read lengths without
        // null checks.
        long[][] bitrates = new long[definitions.length][];

        for(int i = 0; i < definitions.length; ++i) {
            TrackSelection.Definition definition = definitions[i];
            if (definition != null) {
                bitrates[i] = new long[definition.tracks.length];
                int j = 0;

                for(int trackCount = definition.tracks.length; j < trackCount; ++j) {
                    long bitrate = definition.trackGroup.getFormat(definition.tracks[j]).bitrate;
                    long[] trackBitrates = bitrates[i];
                    // A bitrate of -1 is stored as 0 before the row is sorted.
                    if (bitrate == (long)-1) {
                        bitrate = (long)0;
                    }

                    trackBitrates[j] = bitrate;
                }

                // Ascending order, so index 0 is the lowest bitrate, which buildCheckpoints starts
                // from.
                Arrays.sort(bitrates[i]);
            } else {
                bitrates[i] = new long[0];
            }
        }

        return bitrates;
    }

    /** returns the treshold values. */
    private static ImmutableList computeThresholds(long[][] bitrates) {
        // Collects (threshold, definition index) entries; their values become the list that
        // buildCheckpoints steps through.
        c0_2 thresholds = d0_2.c().a().e();

        int i;
        for(i = 0; i < bitrates.length; ++i) {
            long[] trackBitrates = bitrates[i];
            // Definitions with fewer than two tracks have no step and add nothing.
            if (trackBitrates.length > 1) {
                double[] logBitrates = new double[trackBitrates.length];

                for(int j = 0; j < bitrates[i].length; ++j) {
                    long bitrate = bitrates[i][j];
                    double logBitrate;
                    if (bitrate == (long)-1) {
                        logBitrate = 0.0D;
                    } else {
                        logBitrate = Math.log((double)bitrate);
                    }

                    logBitrates[j] = logBitrate;
                }

                // Thresholds sit between neighbouring bitrates, so this loop produces length - 1
                // midpoints.
                int rangeEnd = logBitrates.length - 1;

                double logRange;
                // Log distance from the lowest bitrate to the highest, used to scale each midpoint
                // into the range 0 to 1.
                logRange = logBitrates[rangeEnd] - logBitrates[0];

                for(int j = 0; j < rangeEnd; ++j) {
                    // Example for bitrates [100, 200, 800]: logRange is ln 8 = 3 ln 2; the first
                    // midpoint lies 0.5 ln 2 above ln 100, giving 1/6, and the second lies 2 ln 2
                    // above it, giving 2/3.
                    double logCenter = (logBitrates[j] + logBitrates[j + 1]) * 0.5D;
                    double logThreshold;
                    // When all bitrates are equal the range is 0, so the threshold is set to 1.0
                    // instead of dividing by zero.
                    if (logRange == 0.0D) {
                        logThreshold = 1.0D;
                    } else {
                        logThreshold = (logCenter - logBitrates[0]) / logRange;
                    }

                    // Keyed by the scaled threshold, with definition index i as the value.
                    thresholds.put(logThreshold, i);
                }

            }
        }

        // Only the definition indices are kept, in the order that thresholds.values() returns
        // them.
        return ImmutableList.copyOf(thresholds.values());
    }

    /** Adds samples. */
    private static void addSamples(List checkpoints, long[] sampleParts) {
        // The total covers all definitions, including those without a builder; for example, parts
        // [100, 200] give 300.
        long sampleTotal = (long)0;

        for(int i = 0; i < sampleParts.length; ++i) {
            sampleTotal += sampleParts[i];
        }

        // Each builder gets (total, its own part), so with parts [100, 200] definition 0 receives
        // (300, 100) and definition 1 receives (300, 200).
        for(int i = 0; i < checkpoints.size(); ++i) {
            ImmutableList.Builder checkpoint = (ImmutableList.Builder)checkpoints.get(i);
            if (checkpoint != null) {
                checkpoint.add(new AdaptiveTrackSelection.Sample(sampleTotal, sampleParts[i]));
            }
        }
    }

    /**
     * Create Adaptive.
     *
     * @param group the TrackGroup.
     * @param tracks the tracks
     * @param bandwidthMeter the bandwidth meter
     */
    public AdaptiveTrackSelection(TrackSet group, int[] tracks, BandwidthEstimator bandwidthMeter) {
        // Uses reason 0, the same defaults as Factory, and no checkpoints.
        this(group, tracks, 0, bandwidthMeter, 10000, 25000, 25000, 1279, 719, 0.7f, 0.75f,
                ImmutableList.of(), TimeSource.DEFAULT);
    }

    protected AdaptiveTrackSelection(TrackSet group, int[] tracks, int type, BandwidthEstimator bandwidthMeter, long minDurationForQualityIncreaseMs, long maxDurationForQualityDecreaseMs, long minDurationToRetainAfterDiscardMs, int maxWidthToDiscard, int maxHeightToDiscard, float bandwidthFraction, float bufferedFractionToLiveEdgeForQualityIncrease, List checkpoints, TimeSource clock) {
        // The base constructor sorts the tracks highest bitrate first, so selection positions
        // refer to that order.
        super(group, tracks, type);
        // Still in milliseconds here; it is converted with the other durations below.
        long minDurationToRetainUs = minDurationToRetainAfterDiscardMs;
        // Example: an increase duration of 10000 ms with a retain duration of 5000 ms logs a
        // warning and uses 10000 ms for retain.
        if (minDurationToRetainAfterDiscardMs < minDurationForQualityIncreaseMs) {
            Logger.warn("AdaptiveTrackSelection", "Adjusting minDurationToRetainAfterDiscardMs to be at least minDurationForQualityIncreaseMs");
            minDurationToRetainUs = minDurationForQualityIncreaseMs;
        }

        this.bandwidthMeter = bandwidthMeter;
        // Converts milliseconds to microseconds; for example, 25000 ms becomes 25,000,000 us.
        this.minDurationForIncreaseUs = minDurationForQualityIncreaseMs * (long)1000;
        this.maxDurationForDecreaseUs = maxDurationForQualityDecreaseMs * (long)1000;
        this.minDurationToRetainUs = minDurationToRetainUs * (long)1000;
        this.maxWidth = maxWidthToDiscard;
        this.maxHeight = maxHeightToDiscard;
        this.bandwidthFraction = bandwidthFraction;
        this.bufferedFraction = bufferedFractionToLiveEdgeForQualityIncrease;
        // Stored as an ImmutableList, so later changes to a mutable list that was passed in do not
        // reach this selection.
        this.checkpointList = ImmutableList.copyOf(checkpoints);
        this.clock = clock;
        this.playbackSpeed = 1.0F;
        this.selectionReason = 0;
        // Long.MIN_VALUE + 1, the same value that reset() restores.
        this.lastSwitchTime = -9223372036854775807L;
        this.lastCheckTime = -2147483647L;
    }
}
