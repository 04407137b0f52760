package com.talrafen.estore.catalogue.model;

/**
 * An option of a cart product together with the value chosen for it.
 */
public class SelectedOption {

    private String optionId;
    private String optionName;
    private Boolean required;
    private OptionValue optionValue;

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public void setOptionValue(OptionValue optionValue) {
        this.optionValue = optionValue;
    }
}
