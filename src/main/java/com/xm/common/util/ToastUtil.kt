/*
 * Shows short toasts from a resource id or a text on whatever context Toolkit.app() returns.
 */
package com.xm.common.util

import android.widget.Toast
import lib.toolkit.core.Toolkit

object ToastUtil {
    fun showRes(resId: Int) {
        Toast.makeText(Toolkit.app(), resId, Toast.LENGTH_SHORT).show()
    }

    fun showText(text: String) {
        Toast.makeText(Toolkit.app(), text, Toast.LENGTH_SHORT).show()
    }
}
