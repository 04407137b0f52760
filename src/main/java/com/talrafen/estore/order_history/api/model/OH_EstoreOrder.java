/*
 * Wraps the Message object of an EstoreOrder entry; getMessage returns null when the reply has no
 * Message key.
 */
package com.talrafen.estore.order_history.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OH_EstoreOrder {
       @SerializedName("Message")
    @Expose
    private OH_Message message;
    
    public OH_Message getMessage() {
        return message;
    }

    public void setMessage(OH_Message message) {
        this.message = message;
    }
}
