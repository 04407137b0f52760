/*
 * A main-menu RwItem with an icon resource id, a title and a program name, fixed at construction;
 * MainPageFragment reads the icon and the program name.
 */
package com.talrafen.estore.main.model;

import com.talrafen.estore.catalogue.model.RwItem;

public class MenuItemDto implements RwItem {

    private int icon;
    private String title;
    private String programName;

    public MenuItemDto(int icon, String title, String programName) {
        this.icon = icon;
        this.title = title;
        this.programName = programName;
    }

    public int getIcon() {
        return icon;
    }

    public String getProgramName() {
        return programName;
    }
}
