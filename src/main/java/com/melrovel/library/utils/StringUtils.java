package com.melrovel.library.utils;

import android.text.Editable;
import android.text.TextUtils;

import java.util.Map;
import java.util.SortedMap;

/**
 * String helpers: empty checks, null-safe conversions and the key=value string that signs a request.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    public static String getNoNullString(String str) {
        return str == null ? "" : str;
    }

    /** Empty or null shows as "--". */
    public static String getNullEmptyConvert__(String str) {
        return isEmpty(str) ? "--" : str;
    }

    /** Empty or null shows as "0". */
    public static String getNullEmptyConvertZero(String str) {
        return isEmpty(str) ? "0" : str;
    }

    /** A price that is not a number shows as "0.00". */
    public static String getNotNumberConvertZeroPrice(String str) {
        try {
            Double.parseDouble(str);
            return str;
        } catch (Exception e) {
            return "0.00";
        }
    }

    public static String getEditTextString(Editable editable) {
        return editable == null ? "" : editable.toString().trim();
    }

    public static String getTextViewString(String str) {
        return str == null ? "" : str.trim();
    }

    public static float getFloat(String str) {
        try {
            return Float.parseFloat(str);
        } catch (Exception e) {
            return 0f;
        }
    }

    public static long getLong(String str) {
        try {
            return Long.parseLong(str);
        } catch (Exception e) {
            return 0L;
        }
    }

    /** Keeps the first character of a name and hides the rest: "张三" becomes "张**". */
    public static String encryptUserAfterName(String name) {
        return isEmpty(name) ? "" : name.charAt(0) + "**";
    }

    /** A discount is a rate above 0 and at most 1 (1 = full price). */
    public static boolean isDiscountValue(String discount) {
        float value = getFloat(discount);
        return value > 0 && value <= 1;
    }

    /** "k1=v1&k2=v2" in the map's key order. */
    public static String createKeyValueSign(SortedMap<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }
}
