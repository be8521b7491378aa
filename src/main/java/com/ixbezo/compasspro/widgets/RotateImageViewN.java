package com.ixbezo.compasspro.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The camera screen's round image buttons (gallery thumbnail, switch camera). */
public class RotateImageViewN extends AppCompatImageView {
    public RotateImageViewN(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
