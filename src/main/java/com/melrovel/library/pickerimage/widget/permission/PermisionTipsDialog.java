/*
 * Shows a permission tip with a title and a message in its own layout inside the base dialog
 * frame. Call setData before the view is built, because initView reads the stored strings only
 * once.
 */
package com.melrovel.library.pickerimage.widget.permission;

import android.view.View;
import android.widget.TextView;

import com.melrovel.library.R;

public class PermisionTipsDialog extends BaseDialog {

    private String mTitle = "";
    private String mContent = "";
    private TextView tv_content, tv_title;

    /**
     * Returns this so the call can be chained.
     */
    public PermisionTipsDialog setData(String title, String content) {
        this.mTitle = title;
        this.mContent = content;
        return this;
    }
    @Override
    protected void initView(View itemView) {
        // The layout must contain both ids, or the setText calls below fail on null.
        tv_content = itemView.findViewById(R.id.tv_content);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_content.setText(mContent);
        // A null title leaves the title at its layout text.
        if (mTitle != null) {
            tv_title.setText(mTitle);
        }
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.dialog_permition_tips;
    }

    @Override
    public BaseDialog setData(Object data) {
        return null;
    }
}
