/*
 * Observable holder of one image URL: changeIntoImage copies another image's URL and does nothing
 * for null, and setURL returns this so calls can chain.
 */
package com.talrafen.estore.order_history.model;

import android.databinding.BaseObservable;

public class OrderHistoryImage extends BaseObservable {

    private String mURL;

    public void changeIntoImage(OrderHistoryImage image){
        if(image != null){
            this.mURL = image.mURL;
        }
    }

    public OrderHistoryImage(String URL) {
        mURL = URL;
    }

    public String getURL() {
        return mURL;
    }

    public OrderHistoryImage setURL(String URL) {
        mURL = URL;

        return this;
    }

}
