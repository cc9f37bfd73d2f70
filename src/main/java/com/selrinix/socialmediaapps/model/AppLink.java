/*
 * Immutable holder for one saved social-app link, read only through getters, alongside the table
 * and column names under which such rows are stored.
 */
package com.selrinix.socialmediaapps.model;

public class AppLink {

    /**
     * Table and column names are public constants so that query code can refer to the same
     * identifiers.
     */
    public static final String TABLE_NAME = "social_apps_link";
    public static final String COL_ID = "ID";
    public static final String COL_NAME = "Name";
    public static final String COL_LINK = "Link";
    public static final String COL_ICON = "Icon";
    public static final String COL_APP_LINK = "AppLink";
    public static final String COL_IS_FAB = "IsFab";

    private int id;
    private String name, link;
    private byte[] icon;
    private String appLink;
    /**
     * Favourite flag kept as an int; AppLinkViewModel.fabChanged treats any value above zero as
     * favourite.
     */
    private int isFab;

    public AppLink(int id, String name, String link, byte[] icon, String appLink, int isFab) {
        this.id = id;
        this.name = name;
        this.link = link;
        this.icon = icon;
        this.appLink = appLink;
        this.isFab = isFab;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public byte[] getIcon() {
        return icon;
    }

    public String getAppLink() {
        return appLink;
    }

    public int getIsFab() {
        return isFab;
    }

}
