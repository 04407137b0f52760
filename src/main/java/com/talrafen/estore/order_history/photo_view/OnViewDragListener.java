package com.talrafen.estore.order_history.photo_view;

/**
 * Callback when the user drags the view around.
 */
public interface OnViewDragListener {

    /**
     * Callback for when the Photo is experiencing a drag event.
     *
     * @param dx The change of the coordinates in the x-direction
     * @param dy The change of the coordinates in the y-direction
     */
    void onDrag(float dx, float dy);

}
