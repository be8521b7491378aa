package com.ixbezo.compasspro.camera;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixbezo.compasspro.R;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.Unit;
import org.koin.java.KoinJavaComponent;

import unnamed.BaseActivity;
import unnamed.InterstitialHelper;

import databinding.ItemPhotoPagerBinding;
import databinding.PhotoViewBinding;

/**
 * Shows a full-screen, swipeable pager over the photo list and start position passed in by the
 * gallery, with a counter, share and delete. Tapping an image toggles the top and bottom bars;
 * sharing hides them and onResume brings them back. Deleting asks for confirmation, passes the
 * photo to the view model and removes it from the list the pager adapter shares, finishing when
 * none are left. An IntentSender emitted by the view model is launched with request 1120, and a
 * successful result reloads. Back, from the button or the system, shows an interstitial and
 * finishes with RESULT_OK only once its callback runs.
 */
public class PhotoViewActivity extends BaseActivity<PhotoViewBinding> {

    public PhotoPagerAdapter pagerAdapter;
    public CameraViewModel viewModel;
    /**
     * The list read from the intent. The pager adapter holds the same instance, so removals here
     * change its page count.
     */
    public ArrayList<Photo> photos;
    public ViewPager viewPager;
    public int initialPosition = 0;
    public TextView counterText;
    public View topBar;
    public View bottomBar;

    /**
     * Finishing is deferred to the helper's callback, so the activity stays open until the helper
     * invokes it. The lambda returns Unit.INSTANCE because the callback is a Kotlin function
     * returning Unit.
     */
    private void showInterstitialAd() {
        KoinJavaComponent.<InterstitialHelper>get(InterstitialHelper.class).show(this, () -> {
            finishWithResult();
            return Unit.INSTANCE;
        });




    }
    @Override
    public void initViews(Bundle savedInstanceState) {
        topBar = binding.topBar;
        bottomBar = binding.bottomBar;
        viewPager = binding.viewPager;
        counterText = binding.counterText;
        binding.btnBack.setOnClickListener(this::onClickView);
        binding.btnShare.setOnClickListener(this::onClickView);
        binding.btnDelete.setOnClickListener(this::onClickView);
        // An enabled callback tied to this activity's lifecycle takes over back handling. Both
        // system back and btnBack, which dispatches onBackPressed, therefore go through the
        // interstitial.
        getOnBackPressedDispatcher().addCallback(this,
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        PhotoViewActivity.this.showInterstitialAd();
                    }
                });
        // Loads the ad at start so it can be ready by the time the user backs out.
        KoinJavaComponent.<InterstitialHelper>get(InterstitialHelper.class).load();
        initialPosition = getIntent().getIntExtra("com.tac.compass.digital.POSITION_EXTRA", 0);
        photos = getIntent().getParcelableArrayListExtra("com.tac.compass.digital.PHOTO_EXTRA");
        // Without extras there is no list to show, so the activity closes before any pager setup.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
            return;
        }
        viewModel = new ViewModelProvider(this).get(CameraViewModel.class);
        // Launches each emitted IntentSender with request 1120, and onActivityResult matches that
        // code to reload.
        viewModel.intentSender.observe(this, new Observer<IntentSender>() {
            @Override
            public void onChanged(IntentSender sender) {
                try {
                    startIntentSenderForResult(sender, 1120, null, 0,
                            0, 0, null);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Updates the counter while dragging as well as when a page settles; position is
                // the first page currently displayed during the scroll.
                updateCounter(position);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pagerAdapter = new PhotoPagerAdapter(this, photos);
        viewPager.setAdapter(pagerAdapter);
        // Sets the counter directly, so it is filled before any page scroll is reported; position
        // 2 of 5 photos shows "3/5".
        updateCounter(initialPosition);
        viewPager.setCurrentItem(initialPosition);
    }

    @Override
    public PhotoViewBinding inflateBinding(LayoutInflater inflater) {
        return PhotoViewBinding.inflate(inflater);
    }

    /**
     * Builds one page view per position on demand and adds it to the container. The returned root
     * view is the page key: isViewFromObject compares it by identity and destroyItem removes it.
     */
    public class PhotoPagerAdapter extends PagerAdapter {

        public ArrayList<Photo> photos;
        public Context context;

        public PhotoPagerAdapter(Context context, ArrayList<Photo> photos) {
            this.photos = photos;
            this.context = context;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ItemPhotoPagerBinding binding = ItemPhotoPagerBinding.inflate(LayoutInflater.from(context),
                    container, false);
            RelativeLayout relativeLayout = binding.getRoot();
            ImageView imageView = binding.image;
            Photo photo = photos.get(position);
            Glide.with(context)
                    .load(photo.getUri())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
            imageView.setOnClickListener(this::onImageClick);
            container.addView(relativeLayout);
            return relativeLayout;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager discard and rebuild every page on
            // notifyDataSetChanged. After a deletion this shifts the remaining photos into the
            // right slots.
            return POSITION_NONE;
        }

        public final void onImageClick(View v) {
            toggleControls();
        }
    }
    /**
     * The positive button calls deletePhoto, and a null cancel listener just closes the dialog.
     * Any failure while building or showing the dialog is logged and reported with a generic error
     * message.
     */
    public void showDeleteDialog() {
        try {
            final String label = getString(R.string.lbl_photo);
            final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.ThemeOverlayMaterialAlertDialog);
            builder.setTitle(getString(R.string.lbl_delete) + " " + label)
                    .setMessage(getString(R.string.lbl_confirm_delete) + " " + label + "?")
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> deletePhoto(dialog, which))
                    .setNegativeButton(android.R.string.cancel, null);
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
            showMessage(R.string.some_error);
        }
    }

    public final void hideControls() {
        bottomBar.setVisibility(View.GONE);
        topBar.setVisibility(View.GONE);
        // Black behind the image while the bars are hidden, white while they are shown.
        viewPager.setBackgroundColor(Color.BLACK);
    }

    public final void showControls() {
        bottomBar.setVisibility(View.VISIBLE);
        topBar.setVisibility(View.VISIBLE);
        viewPager.setBackgroundColor(Color.WHITE);
    }

    /**
     * Bottom-bar visibility alone decides the direction, since hideControls and showControls
     * always change both bars together.
     */
    public void toggleControls() {
        if (bottomBar.getVisibility() == View.VISIBLE) {
            hideControls();
        } else {
            showControls();
        }
    }


    /**
     * Works on the page showing when OK is pressed. With one photo left the list becomes empty, so
     * the activity finishes instead of refreshing a pager with no pages. Otherwise the pager
     * rebuilds from the shortened list.
     */
    public final void deletePhoto(DialogInterface dialog, int which) {
        int index = viewPager.getCurrentItem();
        Photo photo = photos.get(index);
        if (photos.size() == 1) {
            viewModel.deletePhoto(photo);
            photos.remove(index);
            finish();
        } else {
            viewModel.deletePhoto(photo);
            photos.remove(index);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void updateCounter(int position) {
        // Locale.US keeps ASCII digits; the text is the 1-based position over the current list
        // size.
        counterText.setText(String.format(Locale.US, "%d/%d", position + 1, photos.size()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1120 is the request code used when launching the view model's IntentSender.
        if (requestCode == 1120 && resultCode == RESULT_OK) {
            viewModel.reload();
        }
    }

    /**
     * Returns RESULT_OK with an empty Intent, so the gallery finds no "newPosition" extra.
     */
    public final void finishWithResult() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    public void sharePhoto() {
        hideControls();
        try {
            final Photo photo = photos.get(viewPager.getCurrentItem());
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, photo.getUri());
            startActivity(Intent.createChooser(intent, getString(R.string.lbl_share_image)));
        } catch (Exception e) {
            e.printStackTrace();
            showControls();
            showMessage(R.string.some_error);
        }
    }
    /**
     * Dispatches the three toolbar buttons by view id. btnBack goes through the back dispatcher so
     * it gets the same interstitial handling as system back.
     */
    public void onClickView(View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            getOnBackPressedDispatcher().onBackPressed();
        } else if (id == R.id.btnDelete) {
            showDeleteDialog();
        } else if (id == R.id.btnShare) {
            sharePhoto();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Makes sure the bars are visible on return, e.g. from the share chooser.
        showControls();
    }
}
