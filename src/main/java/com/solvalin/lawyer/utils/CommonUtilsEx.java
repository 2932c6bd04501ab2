/*
 * Returns a new list on each call holding six fixed amounts from 5 up to 100 in ascending order,
 * so a caller may change its copy freely.
 */
package com.solvalin.lawyer.utils;

import com.melrovel.library.entity.CodeValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用内的固定选项
 */
public class CommonUtilsEx {

    /**
     * 发布咨询可选的悬赏金额：code 是金额，value 是显示文字
     */
    public static List<CodeValue> getConsultPublishMoneyList() {
        List<CodeValue> list = new ArrayList<>();
        for (String money : new String[]{"5", "10", "20", "30", "50", "100"}) {
            // The value only adds a yen sign, so "20" is shown as "¥20".
            list.add(new CodeValue(money, "¥" + money));
        }
        return list;
    }
}
