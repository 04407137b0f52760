/*
 * Receives a fling between two motion events and returns a boolean result.
 */
package com.talrafen.estore.order_history.photo_view;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
	boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
