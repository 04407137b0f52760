/*
 * Request body with paging values skip and take, an application id, a total count and a gallery
 * id. Each field is bound to its JSON key by @SerializedName, so renaming a field does not change
 * the JSON.
 */
package com.talrafen.estore.order_history.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderHistoryImageListRequest {
    @Expose
    @SerializedName("skip")
    private Integer skip;
    @Expose
    @SerializedName("take")
    private Integer take;
    /**
     * Sent and read under the key applicationId, not appId.
     */
    @Expose
    @SerializedName("applicationId")
    private String appId;
    /**
     * The key is TotalCountResult, capitalised unlike the other keys in this body.
     */
    @Expose
    @SerializedName("TotalCountResult")
    private Integer totalCountResult;
    /**
     * Sent and read under the key galleryId, not folderId.
     */
    @Expose
    @SerializedName("galleryId")
    private String folderId;

    public Integer getSkip() {
        return skip;
    }

    public void setSkip(Integer skip) {
        this.skip = skip;
    }

    public Integer getTake() {
        return take;
    }

    public void setTake(Integer take) {
        this.take = take;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public Integer getTotalCountResult() {
        return totalCountResult;
    }

    public void setTotalCountResult(Integer totalCountResult) {
        this.totalCountResult = totalCountResult;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }
}
