package com.melrovel.library.utils;

import java.util.List;

/**
 * List helpers.
 */
public class CommonUtils {

    /** Page size of the list requests. */
    private static final int PAGE_SIZE = 10;

    public static int getListSize(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isArrayIndexOutOfBounds(List<?> list, int index) {
        return index < 0 || index >= getListSize(list);
    }

    /** A full page means another page may follow. */
    public static boolean isHasMoreData(List<?> list) {
        return getListSize(list) >= PAGE_SIZE;
    }
}
