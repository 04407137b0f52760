/*
 * Gson reads each member from the JSON of the form resource. type is returned through getType as
 * the item's view type, and a key the JSON lacks leaves 0, false or null in its member.
 */
package com.talrafen.estore.auth.rest;

import com.talrafen.estore.auth.model.BaseRvItem;

/**
 * A field of the registration form, as res/raw/registration_form lists it. value holds what the
 * user typed.
 */
public class Field implements BaseRvItem {

    private int type;
    private String title;
    private boolean optional;
    private String value;
    private int selectedOperatorIndex;

    @Override
    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public boolean getOptional() {
        return optional;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getSelectedOperatorIndex() {
        return selectedOperatorIndex;
    }

    public void setSelectedOperatorIndex(int selectedOperatorIndex) {
        this.selectedOperatorIndex = selectedOperatorIndex;
    }
}
