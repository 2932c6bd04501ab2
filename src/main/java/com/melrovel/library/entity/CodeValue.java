/*
 * Immutable pair of a code and the text shown for it, both fixed by the constructor.
 */
package com.melrovel.library.entity;

/**
 * 编码 - 显示值
 */
public class CodeValue {
    private String code;
    private String value;

    public CodeValue(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
