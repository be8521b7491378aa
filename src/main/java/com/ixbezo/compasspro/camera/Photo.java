/*
 * Holds a MediaStore image's content uri and file path, and is Parcelable so it can travel in an
 * Intent or a Bundle. writeToParcel and CREATOR must keep the same field order, uri first and then
 * path.
 */
package com.ixbezo.compasspro.camera;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** An image of the MediaStore: its content uri and its file path. */
public class Photo implements Parcelable {
    private final Uri uri;
    private final String path;

    public Photo(Uri uri, String path) {
        this.uri = uri;
        this.path = path;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            // Reads in the order writeToParcel wrote; Uri's class loader lets readParcelable
            // rebuild the uri.
            return new Photo(in.readParcelable(Uri.class.getClassLoader()), in.readString());
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
