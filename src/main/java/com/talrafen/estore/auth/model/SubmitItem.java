package com.talrafen.estore.auth.model;

/**
 * The last item of the registration form: the submit button and its check box.
 */
public class SubmitItem implements BaseRvItem {

    private boolean checkboxInitialState;

    @Override
    public int getType() {
        return 4;
    }

    public boolean getCheckboxInitialState() {
        return checkboxInitialState;
    }

    public void setCheckboxInitialState(boolean checkboxInitialState) {
        this.checkboxInitialState = checkboxInitialState;
    }
}
