package com.talrafen.estore.order_history.photo_view;

/**
 * scaleFactor is relative to the current scale, e.g. 1.1 enlarges by ten percent.
 */
public interface OnScaleChangedListener {

    /**
     * Callback for when the scale changes
     *
     * @param scaleFactor The factor by which the current scale should be multiplied
     * @param focusX The focal point X position
     * @param focusY The focal point Y position
     */
    void onScaleChange ( float scaleFactor, float focusX, float focusY );
}
