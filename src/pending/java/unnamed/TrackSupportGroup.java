/*
 * Immutable value combining a track group with per-track support levels and selection flags of
 * matching length, plus whether adaptive selection applies. Arrays are cloned on construction so
 * later changes by the caller do not alter this object, and equals and hashCode use the same four
 * fields.
 */
package unnamed;

import java.util.Arrays;

public final class TrackSupportGroup {

    public final ed4 trackGroup;

    public final boolean adaptiveSupported;

    public final int[] trackSupported;

    public final boolean[] trackSelected;

    public final int length;

    static {
        String value = bi5.a;
        Integer.toString(0, 36);
        Integer.toString(1, 36);
        Integer.toString(3, 36);
        Integer.toString(4, 36);
    }


    public TrackSupportGroup(ed4 trackGroup, boolean enableAdaptiveSupport, int[] trackSupported, boolean[] trackSelected) {
        length = trackGroup.a;
        // The group size trackGroup.a must equal both array lengths; the result of that comparison
        // goes to ah4.D before any other field is assigned.
        boolean z = length == trackSupported.length && length == trackSelected.length;
        ah4.D(z);

        this.trackGroup = trackGroup;
        // Adaptive support needs more than one track: a group of length 1 is never adaptive even
        // when enabled.
        adaptiveSupported = enableAdaptiveSupport && length > 1;
        this.trackSupported = trackSupported.clone();
        this.trackSelected = trackSelected.clone();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackSupportGroup.class != obj.getClass()) {
            return false;
        }
        TrackSupportGroup other = (TrackSupportGroup) obj;
        return adaptiveSupported == other.adaptiveSupported
            && trackGroup.equals(other.trackGroup)
            && Arrays.equals(trackSupported, other.trackSupported)
            && Arrays.equals(trackSelected, other.trackSelected);
    }

    @Override
    public int hashCode() {
        int result = trackGroup.hashCode();
        result = 31 * result + (adaptiveSupported ? 1 : 0);
        result = 31 * result + Arrays.hashCode(trackSupported);
        result = 31 * result + Arrays.hashCode(trackSelected);
        return result;
    }
}
