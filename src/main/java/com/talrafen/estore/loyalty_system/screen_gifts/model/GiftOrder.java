/*
 * A Parcelable that carries no data: writeToParcel writes nothing and the creator returns a new
 * empty GiftOrder. Any parcel round trip therefore yields a fresh instance.
 */
package com.talrafen.estore.loyalty_system.screen_gifts.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gift of the loyalty system that the user has ordered.
 */
public class GiftOrder implements Parcelable {

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<GiftOrder> CREATOR = new Creator<GiftOrder>() {
        @Override
        public GiftOrder createFromParcel(Parcel source) {
            return new GiftOrder();
        }

        @Override
        public GiftOrder[] newArray(int size) {
            return new GiftOrder[size];
        }
    };
}
