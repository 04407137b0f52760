package com.talrafen.estore.order_history.photo_view;

import android.view.View;

/**
 * x and y are in the view's own coordinates, unlike OnPhotoTapListener's drawable-relative values.
 */
public interface OnViewTapListener {

    /**
     * A callback to receive where the user taps on a ImageView.
     *
     * @param view - View the user tapped.
     * @param x    - where the user tapped from the left of the View.
     * @param y    - where the user tapped from the top of the View.
     */
    void onViewTap(View view, float x, float y);

}
