/*
 * Shows the view model's photos as a grid of square thumbnails and opens a tapped photo in
 * PhotoViewActivity with a shared-element transition. initViews wires everything once: the photos
 * LiveData feeds loadPhotos, which diffs the new list into GalleryAdapter. The column count and
 * the thumbnail size both come from screenWidth, so the width must be measured first. The first
 * visible position is saved across recreation. On return from the viewer, pendingPosition tells
 * the exit callback which grid cell to animate back to.
 */
package com.ixbezo.compasspro.camera;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.SharedElementCallback;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BaseActivity;
import base.BaseViewHolder;

import databinding.GalleryBinding;
import databinding.ItemPhotoBinding;

import decoration.GridSpacingItemDecoration;

public class GalleryActivity extends BaseActivity<GalleryBinding> {

    /**
     * Bundle key under which the first visible grid position is saved and restored.
     */
    public static String lastPosKey = "lastPos";
    public int screenWidth;

    public GalleryAdapter adapter;
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;

    public CameraViewModel viewModel;

    /**
     * Grid position to scroll to after recreation; it is -1, the same value as NO_POSITION, when
     * nothing was saved.
     */
    public int lastPosition = RecyclerView.NO_POSITION;
    /**
     * Set by onActivityReenter and used once by the exit shared-element callback; -1 means no
     * remapping is pending.
     */
    public int pendingPosition = -1;
    public MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();

    /**
     * Column count; it stays 3 only until initViews computes it from the screen width.
     */
    public int spanCount = 3;

    /**
     * Fills screenWidth in pixels, from the window bounds on API 30+ and from display metrics
     * before that. Both the span calculation and the view holders read it.
     */
    public void updateScreenWidth() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 (API 30) and above
            screenWidth = getWindowManager().getCurrentWindowMetrics().getBounds().width();
        } else {
            // Older versions
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            screenWidth = displayMetrics.widthPixels;
        }
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        recyclerView = binding.recyclerView;
        viewModel = new ViewModelProvider(this).get(CameraViewModel.class);
        viewModel.loadPhotos();
        viewModel.photos.observe(this, this::loadPhotos);
        // must be initialized before setting adapter
        updateScreenWidth();
        if (savedInstanceState != null) {
            lastPosition = savedInstanceState.getInt(lastPosKey, -1);
        }

        float thumbnailSizeDp = 120; // 120dp
        float density = getResources().getDisplayMetrics().density;
        // Converts the 120dp target thumbnail to pixels, e.g. density 2.75 gives 330 px. With a
        // 1080 px screen the span becomes 1080 / 330 = 3, and a smaller result such as 1 is raised
        // to the minimum of 2 columns.
        int thumbnailSizePx = (int) (thumbnailSizeDp * density);

        // Calculate spanCount
        spanCount = Math.max(2, screenWidth / thumbnailSizePx);

        recyclerView.setHasFixedSize(true);

        layoutManager = new GridLayoutManager(this, spanCount);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GalleryAdapter(new ArrayList<>());
        // bind stores each cell's adapter position as the ImageView tag, and that tag becomes the
        // viewer's start position. The whole current list is passed so the viewer pages through
        // the same photos.
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GalleryActivity.this, PhotoViewActivity.class);
                intent.putExtra("com.tac.compass.digital.POSITION_EXTRA", (int) v.getTag());
                intent.putParcelableArrayListExtra("com.tac.compass.digital.PHOTO_EXTRA",
                        adapter.getPhotoList());
                // Request code 100 and the "photo" transition name tie the tapped thumbnail to the
                // viewer's shared element.
                startActivityForResult(intent, 100,
                        ActivityOptionsCompat.makeSceneTransitionAnimation(GalleryActivity.this,
                                v, "photo").toBundle());
            }
        });
        recyclerView.setAdapter(adapter);
        binding.btnClose.setOnClickListener(this::onClickClose);
        // Uses the same spanCount as the layout manager so the spacing lines up with the columns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, 10, false));
        layoutManager.scrollToPosition(lastPosition);
        // The user may have paged to another photo in the viewer. This swaps the "photo" shared
        // element for the grid cell at pendingPosition so the return animation lands on that cell.
        // It then resets the flag so later transitions keep the default mapping.
        setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                if (pendingPosition > -1) {
                    View view = layoutManager.findViewByPosition(pendingPosition);
                    sharedElements.put("photo", view);
                    pendingPosition = -1;
                }
            }
        });
    }

    /**
     * Target of the LiveData observer; every emission replaces the adapter's contents through a
     * diff.
     */
    public final void loadPhotos(ArrayList<Photo> photos) {
        adapter.updatePhotos(photos);
    }

    public void onClickClose(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Reads the viewer's final position. The viewer's finishWithResult sends no "newPosition"
        // extra, so this falls back to lastPosition. Scrolling there brings the cell into the
        // layout so the exit callback can look up its view.
        pendingPosition = data.getIntExtra("newPosition", lastPosition);
        layoutManager.scrollToPosition(pendingPosition);

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Records the first visible cell so initViews can scroll back to it after recreation.
        lastPosition = layoutManager.findFirstVisibleItemPosition();
        outState.putInt(lastPosKey, lastPosition);
    }

    @Override
    public GalleryBinding inflateBinding(LayoutInflater inflater) {
        return GalleryBinding.inflate(inflater);
    }


    /**
     * Owns the photo list shown in the grid. getPhotoList returns that same list object, which the
     * click handler hands to the viewer.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        public View.OnClickListener clickListener;
        public ArrayList<Photo> photos;

        public ArrayList<Photo> getPhotoList() {
            return photos;
        }

        public GalleryAdapter(ArrayList<Photo> photos) {
            this.photos=photos;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemPhotoBinding binding = ItemPhotoBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new PhotoViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            holder.bind(position);
        }

        public class PhotoViewHolder extends BaseViewHolder {

            public ImageView imageView;

            /**
             * Sizes each image as a square one column wide, e.g. 1080 px / 3 columns gives 360 ×
             * 360 px.
             */
            public PhotoViewHolder(ItemPhotoBinding binding) {
                super(binding.getRoot());
                imageView = binding.image;
                imageView.getLayoutParams().width = screenWidth / spanCount;
                imageView.getLayoutParams().height = imageView.getLayoutParams().width;
            }

            @Override
            public void bind(int position) {
                Uri  uri = photos.get(position).getUri();
                Glide.with(itemView.getContext())
                        .load(uri)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
                // The tag records the bound position for the click listener. It is reset on every
                // bind because holders are recycled across positions.
                imageView.setTag(position);
                imageView.setOnClickListener(this::onItemClick);
            }

            public final void onItemClick(View v) {
                if (clickListener != null) clickListener.onClick(v);
            }
        }
        /**
         * The diff is calculated before photos is cleared and refilled, because the callback reads
         * both lists. dispatchUpdatesTo then issues the matching insert, remove and change
         * notifications instead of a full refresh.
         */
        public void updatePhotos(List<Photo> newPhotos) {
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new PhotoDiffCallback(
                    newPhotos, photos));
            photos.clear();
            photos.addAll(newPhotos);
            diffResult.dispatchUpdatesTo(this);

        }

        public void setOnItemClickListener(View.OnClickListener listener) {
            clickListener = listener;
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }

    }
}
