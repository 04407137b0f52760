package com.talrafen.estore.catalogue.model;

import java.util.List;

/**
 * An option of a product, such as its size, with the name of the value chosen for it.
 */
public class Option {

    private String optionId;
    private String optionName;
    private Boolean required;
    private String selectedName;

    /**
     * The chosen values as text, such as "Size: Large; ", or exactly "null" where none is chosen.
     */
    public static String getSelectedOptionsString(List<Option> options) {
        StringBuilder selected = new StringBuilder();
        if (options != null) {
            for (Option option : options) {
                if (option.selectedName != null) {
                    selected.append(option.optionName).append(": ").append(option.selectedName).append("; ");
                }
            }
        }
        return selected.length() == 0 ? "null" : selected.toString();
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }
}
