/*
 * Decides whether a lawyer level string marks a member; spaces around it are ignored, so " 0 "
 * counts as level zero.
 */
package com.solvalin.lawyer.utils;

import com.melrovel.library.utils.StringUtils;

/**
 * 应用内的字符串判断
 */
public class StringUtilsEx {

    /**
     * 律师等级非空且不是 "0" 时是会员律师
     */
    public static boolean isLawyerVipLevel(String level) {
        return !StringUtils.isEmpty(level) && !"0".equals(level.trim());
    }
}
