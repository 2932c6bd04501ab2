/*
 * Shows short toasts from either a text or a string resource id on the application context, so
 * callers need no activity at hand.
 */
package com.solvalin.lawyer.utils;

import android.widget.Toast;

import com.solvalin.lawyer.LawyerApplication;

/**
 * Short toasts on the application context.
 */
public class ToastUtils {

    public static void showShort(String msg) {
        Toast.makeText(LawyerApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        Toast.makeText(LawyerApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
