/*
 * Prompt dialog parameters: the content text and whether to show cancel, which defaults to true;
 * both setters return this so calls chain.
 */
package com.melrovel.library.entity;

/**
 * 提示弹窗参数（MaterialDialog）
 */
public class DialogParams {
    private String content;
    private boolean showCancel = true;

    public String getContent() {
        return content;
    }

    public DialogParams setContent(String content) {
        this.content = content;
        return this;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public DialogParams setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        return this;
    }
}
