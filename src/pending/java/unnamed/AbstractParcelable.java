/*
 * Reports 0 from describeContents for every subclass, meaning no special contents.
 */
package unnamed;

public abstract class AbstractParcelable implements ParcelableItem {
    @Override
    public final int describeContents() {
        return 0;
    }
}
