/*
 * Package-private callbacks for drags, for flings with a start point and velocity, and for scaling
 * around a focus point.
 */
package com.talrafen.estore.order_history.photo_view;

interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
