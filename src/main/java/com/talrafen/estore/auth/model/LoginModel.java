/*
 * Holds what the login form's fields contain. FragmentLoginBinding writes each change into it and
 * reads it back when the model is set.
 */
package com.talrafen.estore.auth.model;

public class LoginModel {

    private String phone;
    private String password;
    /**
     * A position in the operator list; it defaults to 0, the first entry.
     */
    private int selectedOperatorIndex;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getSelectedOperatorIndex() {
        return selectedOperatorIndex;
    }

    public void setSelectedOperatorIndex(int selectedOperatorIndex) {
        this.selectedOperatorIndex = selectedOperatorIndex;
    }
}
