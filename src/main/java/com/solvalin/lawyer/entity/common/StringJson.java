package com.solvalin.lawyer.entity.common;

import com.melrovel.library.entity.BaseJson;

/**
 * An answer whose data is a string, such as an order id.
 */
public class StringJson extends BaseJson {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
