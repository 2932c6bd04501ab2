/*
 * Displays a permission tip title and message inside the base dialog frame. The strings are stored
 * by setData and read once in initView, so setData has to be called before the dialog builds its
 * view.
 */
package com.solvalin.lawyer.ui.widget.dialog.permission;

import android.view.View;
import android.widget.TextView;

import com.solvalin.lawyer.R;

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
        // Both ids must exist in dialog_permition_tips, or the setText calls below fail on null.
        this.tv_content = itemView.findViewById(R.id.tv_content);
        this.tv_title = itemView.findViewById(R.id.tv_title);
        tv_content.setText(mContent);
        // A null title keeps the layout's title.
        if (mTitle != null) {
            tv_title.setText(mTitle);
        }
    }

    @Override
    protected Integer getLayoutId() {
        return Integer.valueOf(R.layout.dialog_permition_tips);
    }

    @Override
    public BaseDialog setData(Object data) {
        return null;
    }
}
