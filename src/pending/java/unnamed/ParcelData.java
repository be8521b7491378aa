/*
 * Immutable parcelable record of identifiers, timestamps, flags and strings. writeToParcel writes
 * each field under a fixed numeric field id between beginObject and endObject, and CREATOR
 * rebuilds instances. The two constructors take firstTime in different argument positions. Only
 * the first constructor checks primaryId and turns an empty secondaryId into null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class ParcelData extends AbstractParcelable {

    public final String primaryId;
    public final String secondaryId;
    public final String tertiaryId;
    public final String name;
    public final long startTime;
    public final long endTime;
    public final long firstTime;
    public final String title;
    public final boolean enabled;
    public final boolean visible;
    public final long dataLength;
    public final String summary;
    public final int mode;
    public final boolean pinned;
    public final boolean archived;
    /**
     * Nullable; when null, the field is left out of the parcel.
     */
    public final Boolean favorite;
    public final long rating;
    /**
     * Raw list, written as field 23.
     */
    public final List items;
    public final String notes;
    public final String tag;
    public final String extra;
    public final boolean starred;
    public final long duration;
    public final int level;
    public final String code;
    public final int version;
    public final long offset;
    public final String owner;
    public final String category;
    public final long updatedAt;
    public final int priority;
    /**
     * Android finds the factory for a Parcelable through this static field named CREATOR.
     */
    public static final Parcelable.Creator<ParcelData> CREATOR = new ParcelCreator((byte) 27);

    /**
     * Fails through AdUtil.checkNotEmpty when primaryId is empty. Note that firstTime is the
     * fourth argument here but the tenth in the other constructor.
     */
    public ParcelData(String primaryId, String secondaryId, String tertiaryId, long firstTime, String name, long startTime, long endTime, String title, boolean enabled, boolean visible, String summary, long dataLength, int mode, boolean pinned, boolean archived, Boolean favorite, long rating, List items, String notes, String tag, String extra, boolean starred, long duration, int level, String code, int version, long offset, String owner, String category, long updatedAt, int priority) {
        AdUtil.checkNotEmpty(primaryId);
        this.primaryId = primaryId;
        // TextUtils.isEmpty is true for both null and "", so either is stored as null.
        this.secondaryId = true == TextUtils.isEmpty(secondaryId) ? null : secondaryId;
        this.tertiaryId = tertiaryId;
        this.firstTime = firstTime;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
        this.enabled = enabled;
        this.visible = visible;
        this.summary = summary;
        this.dataLength = dataLength;
        this.mode = mode;
        this.pinned = pinned;
        this.archived = archived;
        this.favorite = favorite;
        this.rating = rating;
        this.items = items;
        this.notes = notes;
        this.tag = tag;
        this.extra = extra;
        this.starred = starred;
        this.duration = duration;
        this.level = level;
        this.code = code;
        this.version = version;
        this.offset = offset;
        this.owner = owner;
        this.category = category;
        this.updatedAt = updatedAt;
        this.priority = priority;
    }

    /**
     * Copies every argument unchanged, with no checks, and takes items as an ArrayList.
     */
    public ParcelData(String primaryId, String secondaryId, String tertiaryId, String name, long startTime, long endTime, String title, boolean enabled, boolean visible, long firstTime, String summary, long dataLength, int mode, boolean pinned, boolean archived, Boolean favorite, long rating, ArrayList items, String notes, String tag, String extra, boolean starred, long duration, int level, String code, int version, long offset, String owner, String category, long updatedAt, int priority) {
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.tertiaryId = tertiaryId;
        this.firstTime = firstTime;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
        this.enabled = enabled;
        this.visible = visible;
        this.summary = summary;
        this.dataLength = dataLength;
        this.mode = mode;
        this.pinned = pinned;
        this.archived = archived;
        this.favorite = favorite;
        this.rating = rating;
        this.items = items;
        this.notes = notes;
        this.tag = tag;
        this.extra = extra;
        this.starred = starred;
        this.duration = duration;
        this.level = level;
        this.code = code;
        this.version = version;
        this.offset = offset;
        this.owner = owner;
        this.category = category;
        this.updatedAt = updatedAt;
        this.priority = priority;
    }

    /**
     * Writes each field under its own id, skipping ids 13, 17, 19, 20, 24 and 33, so a reader must
     * use the same numbering. The field ids follow parcel order, not declaration order; for
     * example, firstTime is written as id 11.
     */
    public final void writeToParcel(Parcel dest, int flags) {
        // start is the position endObject needs to complete the object once all fields are
        // written.
        int start = ParcelWriter.beginObject(dest, 20293);
        ParcelWriter.writeString(dest, 2, this.primaryId);
        ParcelWriter.writeString(dest, 3, this.secondaryId);
        ParcelWriter.writeString(dest, 4, this.tertiaryId);
        ParcelWriter.writeString(dest, 5, this.name);
        // Each header gives the field id and payload size in bytes: 8 for a long, 4 for an int or
        // a boolean.
        ParcelWriter.writeHeader(dest, 6, 8);
        dest.writeLong(this.startTime);
        ParcelWriter.writeHeader(dest, 7, 8);
        dest.writeLong(this.endTime);
        ParcelWriter.writeString(dest, 8, this.title);
        ParcelWriter.writeHeader(dest, 9, 4);
        // Booleans are written as the int 1 or 0.
        dest.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeHeader(dest, 10, 4);
        dest.writeInt(this.visible ? 1 : 0);
        ParcelWriter.writeHeader(dest, 11, 8);
        dest.writeLong(this.firstTime);
        ParcelWriter.writeString(dest, 12, this.summary);
        ParcelWriter.writeHeader(dest, 14, 8);
        dest.writeLong(this.dataLength);
        ParcelWriter.writeHeader(dest, 15, 4);
        dest.writeInt(this.mode);
        ParcelWriter.writeHeader(dest, 16, 4);
        dest.writeInt(this.pinned ? 1 : 0);
        ParcelWriter.writeHeader(dest, 18, 4);
        dest.writeInt(this.archived ? 1 : 0);
        Boolean favorite = this.favorite;
        // A null favorite writes nothing, so the reader sees the field as absent rather than
        // false.
        if (favorite != null) {
            ParcelWriter.writeHeader(dest, 21, 4);
            dest.writeInt(favorite ? 1 : 0);
        }
        ParcelWriter.writeHeader(dest, 22, 8);
        dest.writeLong(this.rating);
        ParcelWriter.writeList(dest, 23, this.items);
        ParcelWriter.writeString(dest, 25, this.notes);
        ParcelWriter.writeString(dest, 26, this.tag);
        ParcelWriter.writeString(dest, 27, this.extra);
        ParcelWriter.writeHeader(dest, 28, 4);
        dest.writeInt(this.starred ? 1 : 0);
        ParcelWriter.writeHeader(dest, 29, 8);
        dest.writeLong(this.duration);
        ParcelWriter.writeHeader(dest, 30, 4);
        dest.writeInt(this.level);
        ParcelWriter.writeString(dest, 31, this.code);
        ParcelWriter.writeHeader(dest, 32, 4);
        dest.writeInt(this.version);
        ParcelWriter.writeHeader(dest, 34, 8);
        dest.writeLong(this.offset);
        ParcelWriter.writeString(dest, 35, this.owner);
        ParcelWriter.writeString(dest, 36, this.category);
        ParcelWriter.writeHeader(dest, 37, 8);
        dest.writeLong(this.updatedAt);
        ParcelWriter.writeHeader(dest, 38, 4);
        dest.writeInt(this.priority);
        // Must come after the last field so the object's length covers all of them.
        ParcelWriter.endObject(dest, start);
    }
}
