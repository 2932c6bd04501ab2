/*
 * Builds full-screen, title-less dialog fragments whose content comes from a subclass layout
 * placed inside a shared frame. onCreateView inflates the shared frame, inflates the subclass
 * layout from getLayoutId() into it, and passes that view to initView. Tapping the frame dismisses
 * the dialog.
 */
package com.melrovel.library.pickerimage.widget.permission;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.melrovel.library.R;

public abstract class BaseDialog extends DialogFragment {



    /**
     * Holds the subclass content; its click listener closes the dialog, so it is the area that
     * dismisses on tap.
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
        // getDialog() can be null, for example when the fragment is not shown as a dialog, so
        // there is no window to size.
        if(getDialog() == null)
            return;

        Window window = getDialog().getWindow();
        if(window == null)
            return;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.base_dialog, container, false);
        fra_dismiss = rootView.findViewById(R.id.fra_dismiss);
        // The content is attached to the frame so the frame's layout params apply. Taps that no
        // clickable child consumes reach the frame and dismiss the dialog.
        View itemView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), fra_dismiss, true);
        initView(itemView);
        fra_dismiss.setOnClickListener(v -> dismiss());
        return rootView;
    }

    protected abstract Integer getLayoutId();

    protected abstract void initView(View itemView);

    public abstract BaseDialog setData(Object data);
}
