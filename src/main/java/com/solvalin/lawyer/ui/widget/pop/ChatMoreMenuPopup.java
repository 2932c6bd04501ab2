/*
 * A drop-down menu of four actions for a chat, each reported to the listener passed in at
 * construction. The PopupWindow is built on the first showChatMenuPop and reused afterwards. Every
 * tap closes it before calling the matching listener method.
 */
package com.solvalin.lawyer.ui.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.solvalin.lawyer.R;

/**
 * The lawyer's "..." menu in a chat: collect, report, block or give a remark name to the user of
 * targetId.
 */
public class ChatMoreMenuPopup implements View.OnClickListener {

    public interface OnChatMorePopClickListener {
        void onChatCollectUser();

        void onChatReportUser();

        void onChatShieldUser();

        void onChatRemarkUser();
    }

    private final String mTargetId;
    private final OnChatMorePopClickListener mListener;
    /**
     * Null until the first showChatMenuPop; later calls reuse it, so the Context from the first
     * call is the one that inflates the menu.
     */
    private PopupWindow mPopupWindow;

    public ChatMoreMenuPopup(String targetId, OnChatMorePopClickListener listener) {
        mTargetId = targetId;
        mListener = listener;
    }

    /** Shows the menu below anchor. */
    public void showChatMenuPop(View anchor, Context context) {
        if (mPopupWindow == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.pop_chat_more_menu, null);
            view.findViewById(R.id.tv_chat_menu_collect).setOnClickListener(this);
            view.findViewById(R.id.tv_chat_menu_report).setOnClickListener(this);
            view.findViewById(R.id.tv_chat_menu_shield).setOnClickListener(this);
            view.findViewById(R.id.tv_chat_menu_remark).setOnClickListener(this);
            // focusable true lets the popup take key events such as back, which closes it.
            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // Setting a background drawable is what lets a touch outside close the popup;
            // transparent keeps the layout's own look.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Shown directly below anchor, aligned to its left edge.
        mPopupWindow.showAsDropDown(anchor);
    }

    @Override
    public void onClick(View v) {
        // onClick fires only from views inside the shown popup, so mPopupWindow is non-null here.
        mPopupWindow.dismiss();
        if (v.getId() == R.id.tv_chat_menu_collect) {
            mListener.onChatCollectUser();
        } else if (v.getId() == R.id.tv_chat_menu_report) {
            mListener.onChatReportUser();
        } else if (v.getId() == R.id.tv_chat_menu_shield) {
            mListener.onChatShieldUser();
        } else {
            mListener.onChatRemarkUser();
        }
    }
}
