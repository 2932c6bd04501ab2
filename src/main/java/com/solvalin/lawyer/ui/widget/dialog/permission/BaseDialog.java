/*
 * Gives dialog fragments a title-less, full-screen shell with a dismissing frame, and lets
 * subclasses supply the content. onCreateView inflates the base layout, places the subclass layout
 * from getLayoutId() inside the frame, and hands that view to initView before returning the root.
 */
package com.solvalin.lawyer.ui.widget.dialog.permission;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.solvalin.lawyer.R;

public abstract class BaseDialog extends DialogFragment {

    /**
     * The frame that holds the subclass content; a click on it closes the dialog.
     */
    private FrameLayout fra_dismiss;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() can be null, for example when the fragment is not shown as a dialog; in that
        // case no window is sized.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.base_dialog, viewGroup, false);
        fra_dismiss = rootView.findViewById(R.id.fra_dismiss);
        // attachToRoot is true, so the returned view is the content's parent and taps not consumed
        // by clickable content fall through to the frame's dismiss listener.
        View itemView = LayoutInflater.from(getActivity()).inflate(getLayoutId().intValue(), fra_dismiss, true);
        initView(itemView);
        fra_dismiss.setOnClickListener(v -> dismiss());
        return rootView;
    }

    protected abstract Integer getLayoutId();

    public abstract BaseDialog setData(Object data);

    protected abstract void initView(View itemView);
}
