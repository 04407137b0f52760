package com.talrafen.estore.order_history.photo_view;

import android.widget.ImageView;

/**
 * Only taps outside the image reach this; taps on the image go to OnPhotoTapListener.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * A callback to receive where the user taps on the ImageView, outside of
     * the image within the Drawable bounds.
     *
     * @param imageView - View the user tapped.
     */
    void onOutsidePhotoTap(ImageView imageView);

}
