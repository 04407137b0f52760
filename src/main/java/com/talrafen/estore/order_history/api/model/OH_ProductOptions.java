/*
 * Describes one product option as Gson reads it: its Id, its Name, whether it is Required and the
 * SelectedValue object. Every field is a nullable object type, so a missing key leaves null rather
 * than a default value.
 */
package com.talrafen.estore.order_history.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OH_ProductOptions {
       @SerializedName("Id")
    @Expose
    private String Id;
    
    @SerializedName("Name")
    @Expose
    private String Name;
    
    /**
     * A Boolean rather than a boolean, so callers must handle null before unboxing it or testing
     * it in a condition.
     */
    @SerializedName("Required")
    @Expose
    private Boolean Required;
    
    @SerializedName("SelectedValue")
    @Expose
    private OH_ProductOptionsValue SelectedValue;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public Boolean getRequired() {
        return Required;
    }

    public void setRequired(Boolean required) {
        this.Required = required;
    }

    public OH_ProductOptionsValue getSelectedValue() {
        return SelectedValue;
    }

    public void setSelectedValue(OH_ProductOptionsValue selectedValue) {
        this.SelectedValue = selectedValue;
    }
}
