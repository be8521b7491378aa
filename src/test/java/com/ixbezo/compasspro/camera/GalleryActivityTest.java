package com.ixbezo.compasspro.camera;

import static com.ixbezo.compasspro.TestWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import databinding.PhotoViewBinding;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    /** The device's MediaStore as far as the app reaches it: images kept, listed, deleted, and the delete request. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Rows are kept in insertion order; each holds the values as inserted plus the _ID that
         * insert adds.
         */
        final List<ContentValues> images = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The id is the size before adding plus one, and the returned uri uses the size after
            // adding, so both match: the first insert gets 1, the second gets 2 and the uri ending
            // in 2.
            values.put(MediaStore.Images.Media._ID, images.size() + 1);
            images.add(values);
            return ContentUris.withAppendedId(uri, images.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues image : images) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) row[i] = image.get(projection[i]);
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // The row is matched on the number at the end of the uri; the result is 1 when a row
            // was removed and 0 when none matched.
            return images.removeIf(image -> image.getAsLong(MediaStore.Images.Media._ID) == ContentUris.parseId(uri)) ? 1 : 0;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle result = new Bundle();
            // Every call, whatever its method, answers with an immutable PendingIntent whose
            // action is the method name, under the key "result"; the viewer test expects a sender
            // like this to be launched for the delete.
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(method), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        /** Each image is a small red PNG. */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // A new temporary file is written on every open, and the uri and mode are ignored, so
            // every image decodes to the same picture.
            try {
                File file = File.createTempFile("photo", ".png");
                Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(0xFFFF0000);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                // openFile may only throw FileNotFoundException, so the write failure is rethrown
                // as one with the same message.
                throw new FileNotFoundException(e.getMessage());
            }
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change nothing and report zero rows.
            return 0;
        }
    }

    /**
     * Registers the provider for MediaStore.AUTHORITY, then inserts a.jpg and b.jpg, which get ids
     * 1 and 2; the provider is returned so a test can change its rows directly.
     */
    private static MediaStoreProvider twoImages() {
        MediaStoreProvider store = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            ContentValues image = new ContentValues();
            image.put(MediaStore.Images.Media.DATA, "/sdcard/Pictures/" + name);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        }
        return store;
    }

    /** The grid lists the MediaStore's images with their thumbnails; a tap opens the viewer on that one. */
    @Test
    public void listsThePhotosAndOpensOne() {
        twoImages();
        GalleryActivity activity = Robolectric.setupActivity(GalleryActivity.class);
        RecyclerView grid = activity.recyclerView;
        // The grid is measured and laid out by hand at 1080x1920, since RecyclerView creates no
        // child views until a layout pass; without it the child count would be 0.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(2, grid.getChildCount());
        ImageView thumbnail = grid.getChildAt(0).findViewById(com.ixbezo.compasspro.R.id.image);
        // Thumbnails load asynchronously, so the test waits until the first tile holds a decoded
        // bitmap.
        await(() -> thumbnail.getDrawable() instanceof BitmapDrawable);

        // Tapping the second tile should open the viewer at position 1.
        grid.getChildAt(1).findViewById(com.ixbezo.compasspro.R.id.image).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(1, viewer.getIntExtra("com.tac.compass.digital.POSITION_EXTRA", 0));
        ArrayList<Photo> photos = viewer.getParcelableArrayListExtra("com.tac.compass.digital.PHOTO_EXTRA");
        // Index 1 is the second row inserted, b.jpg, whose uri carries id 2.
        assertEquals("/sdcard/Pictures/b.jpg", photos.get(1).getPath());
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2), photos.get(1).getUri());
    }

    /** The viewer counts, shares the shown photo, deletes it through the MediaStore's request and goes back with RESULT_OK. */
    @Test
    public void viewerSharesAndDeletes() {
        MediaStoreProvider store = twoImages();
        // loadPhotos reads the same two rows, so the viewer gets a.jpg at 0 and b.jpg at 1.
        CameraViewModel photos = new CameraViewModel(RuntimeEnvironment.getApplication());
        photos.loadPhotos();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class)
                .putExtra("com.tac.compass.digital.POSITION_EXTRA", 0)
                .putParcelableArrayListExtra("com.tac.compass.digital.PHOTO_EXTRA", photos.photos.getValue());
        PhotoViewActivity activity = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
        PhotoViewBinding binding = activity.getBinding();
        // The counter is position plus one over the count: position 0 of 2 photos reads "1/2".
        assertEquals("1/2", binding.counterText.getText().toString());

        binding.btnShare.performClick();
        // The share is started through a chooser, which carries the actual share intent in
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertEquals(photos.photos.getValue().get(0).getUri(), share.getParcelableExtra(Intent.EXTRA_STREAM));

        binding.btnDelete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs what the confirmation posted, so the delete request has been launched before
        // it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1120, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        // Nothing here acts on the launched sender, so the row is removed from the store directly,
        // as if the request had been granted, before the OK result is delivered.
        store.delete(photos.photos.getValue().get(0).getUri(), null, null);
        shadowOf(activity).callOnActivityResult(1120, Activity.RESULT_OK, null);
        // With one row left in the store, the viewer's list holds a single photo.
        assertEquals(1, activity.viewModel.photos.getValue().size());
        binding.viewPager.scrollBy(1, 0);
        assertEquals("1/1", binding.counterText.getText().toString());

        binding.btnBack.performClick();
        // Idling lets the back handling run before the result code and the finishing state are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
