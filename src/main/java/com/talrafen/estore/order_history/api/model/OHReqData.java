/*
 * Carries the application and user ids, which Gson writes under the public field names
 * ApplicationId and UserId.
 */
package com.talrafen.estore.order_history.api.model;

public class OHReqData {
    public String ApplicationId;
    public String UserId;


    public OHReqData(String appId, String userId) {
        this.ApplicationId = appId;
        this.UserId = userId;
    }
}
