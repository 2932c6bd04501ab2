/*
 * Fields are assigned only in the constructors and exposed only through getters, so an entry
 * cannot change once built. Toggling the dot means creating a new instance.
 */
package com.solvalin.lawyer.entity.tab;

/**
 * 底部 tab：标题、普通和选中图标、是否带红点
 */
public class TabbarEntity {
    private int titleRes;
    private int iconNormal;
    private int iconSelected;
    private boolean showDot;

    /**
     * Delegates to the four-argument constructor with showDot false, so a tab built this way shows
     * no dot.
     */
    public TabbarEntity(int titleRes, int iconNormal, int iconSelected) {
        this(titleRes, iconNormal, iconSelected, false);
    }

    /**
     * The ints are stored without any check, so passing an invalid resource id only fails later,
     * where the id is used.
     */
    public TabbarEntity(int titleRes, int iconNormal, int iconSelected, boolean showDot) {
        this.titleRes = titleRes;
        this.iconNormal = iconNormal;
        this.iconSelected = iconSelected;
        this.showDot = showDot;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconNormal() {
        return iconNormal;
    }

    public int getIconSelected() {
        return iconSelected;
    }

    public boolean isShowDot() {
        return showDot;
    }
}
