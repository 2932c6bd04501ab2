/*
 * Shows a plain string list that a server request fills after the view is created, and hands the
 * tapped string to the hosting component. The adapter is the only state: the request appends into
 * it and onItemClick reads it back by position, so a list row and its adapter index are the same.
 */
package com.solvalin.lawyer.ui.widget.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.LoadingRequestCallback;
import com.solvalin.lawyer.io.api.CooperationApiIO;

/**
 * Lists the data a lawyer can provide (CooperationApiIO.getAvailableData); the one tapped goes to
 * the parent fragment, or else the activity, as OnChooseAvailableDataListener.
 */
public class AvailableDataDialog extends DialogFragment implements AdapterView.OnItemClickListener {

    private ArrayAdapter<String> mAdapter;

    public interface OnChooseAvailableDataListener {
        void onChooseAvailableData(String data);
    }

    public static AvailableDataDialog newInstance() {
        return new AvailableDataDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.dialog_available_data, container, false);
        mAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        // A new request starts each time the view is created, and its items are appended. The list
        // stays empty until the reply arrives.
        CooperationApiIO.getInstance().getAvailableData(new LoadingRequestCallback<>(json -> {
            mAdapter.addAll(json.getData());
        }));
        return listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parent fragment is used when it implements the interface; otherwise the activity is
        // cast, so the host activity must implement it.
        OnChooseAvailableDataListener listener = getParentFragment() instanceof OnChooseAvailableDataListener
                ? (OnChooseAvailableDataListener) getParentFragment() : (OnChooseAvailableDataListener) getActivity();
        listener.onChooseAvailableData(mAdapter.getItem(position));
        // The choice is delivered before the dialog closes.
        dismiss();
    }
}
