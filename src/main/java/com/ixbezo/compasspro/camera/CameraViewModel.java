/*
 * Reads the MediaStore's external images into a list of Photo objects, newest by date added first,
 * and publishes the list and its first element through LiveData. Deleting takes two paths: on
 * Android 11 and later the model only publishes an IntentSender for the screen to start and leaves
 * the list as it is, while older versions delete at once and reload. Values go out through
 * setValue, so loadPhotos and deletePhoto must be called on the main thread.
 */
package com.ixbezo.compasspro.camera;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The photos of the MediaStore that the app may see, newest first, and their deletion: from
 * Android 11 through the MediaStore's delete request, whose IntentSender the screen starts, before
 * it at once.
 */
public class CameraViewModel extends AndroidViewModel {
    public final MutableLiveData<ArrayList<Photo>> photos = new MutableLiveData<>();
    /**
     * Null when no image is visible; otherwise the same object as the first element of photos.
     */
    public final MutableLiveData<Photo> latestPhoto = new MutableLiveData<>();
    public final MutableLiveData<IntentSender> intentSender = new MutableLiveData<>();

    public CameraViewModel(Application application) {
        super(application);
    }

    public void loadPhotos() {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ArrayList<Photo> list = new ArrayList<>();
        // The projection's order fixes the column indexes read below: _ID at 0, DATA at 1.
        try (Cursor cursor = getApplication().getContentResolver().query(images,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor leaves the list empty.
            while (cursor != null && cursor.moveToNext()) {
                list.add(new Photo(ContentUris.withAppendedId(images, cursor.getLong(0)), cursor.getString(1)));
            }
        } catch (SecurityException e) {
            // Before Android 10 the storage permission is needed to see any
        }
        // An empty list is still published, so observers drop the photos they showed before.
        photos.setValue(list);
        latestPhoto.setValue(list.isEmpty() ? null : list.get(0));
    }

    public void reload() {
        loadPhotos();
    }

    public void deletePhoto(Photo photo) {
        ContentResolver resolver = getApplication().getContentResolver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android 11 and later the delete needs the user's consent in a system dialog, so
            // only the request is published here.
            intentSender.setValue(MediaStore.createDeleteRequest(resolver, Collections.singletonList(photo.getUri())).getIntentSender());
            return;
        }
        resolver.delete(photo.getUri(), null, null);
        reload();
    }
}
