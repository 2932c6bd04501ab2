package com.melrovel.library.pickerview.bean;

/**
 * An item that tells the text a picker wheel shows for it.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
