package com.ixbezo.compasspro.camera;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/** The changes from the gallery's old photo list to a new one; a photo is known by its uri. */
public class PhotoDiffCallback extends DiffUtil.Callback {
    private final List<Photo> newPhotos;
    private final List<Photo> oldPhotos;

    public PhotoDiffCallback(List<Photo> newPhotos, List<Photo> oldPhotos) {
        this.newPhotos = newPhotos;
        this.oldPhotos = oldPhotos;
    }

    @Override
    public int getOldListSize() {
        return oldPhotos.size();
    }

    @Override
    public int getNewListSize() {
        return newPhotos.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return oldPhotos.get(oldPosition).getUri().equals(newPhotos.get(newPosition).getUri());
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        return areItemsTheSame(oldPosition, newPosition);
    }
}
