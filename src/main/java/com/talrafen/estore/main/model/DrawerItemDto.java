/*
 * Holds a program name and a title, both set once by the constructor and read through getters.
 */
package com.talrafen.estore.main.model;

public class DrawerItemDto {

    private String programName;
    private String title;

    public DrawerItemDto(String programName, String title) {
        this.programName = programName;
        this.title = title;
    }

    public String getProgramName() {
        return programName;
    }

    public String getTitle() {
        return title;
    }
}
