package com.talrafen.estore.order_history.photo_view;

import android.graphics.RectF;

/**
 * Register to track the drawable's bounds after every matrix change.
 */
public interface OnMatrixChangedListener {

    /**
     * Callback for when the Matrix displaying the Drawable has changed.
     *
     * @param rect - Rectangle displaying the Drawable's new bounds.
     */
    void onMatrixChanged(RectF rect);
}
