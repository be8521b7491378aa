/*
 * Saved view state that adds a page number and a visibility flag to the parent state. Both are
 * written and read in the same order: parent data, then the page int, then visibility as 1 or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedPageState extends SavedStateBase {

  public static final Parcelable.Creator<SavedPageState> CREATOR = new ParcelCreators((byte) 8);
  public int page;
  public boolean visible;

  public SavedPageState(Parcel parcel, ClassLoader loader) {
    super(parcel, loader);
    this.page = parcel.readInt();
    boolean visible = true;
    // Any nonzero int reads back as visible.
    if (parcel.readInt() == 0) {
      visible = false;
    }
    this.visible = visible;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    super.writeToParcel(parcel, flags);
    parcel.writeInt(this.page);
    parcel.writeInt(this.visible ? 1 : 0);
  }

  /**
   * Built from a super state, page and visible keep their defaults of 0 and false.
   */
  public SavedPageState(Parcelable superState) {
    super(superState);
  }
}
