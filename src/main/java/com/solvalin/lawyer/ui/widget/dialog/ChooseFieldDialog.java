/*
 * Flattens a two-level list of question fields from the server into one tappable list and reports
 * the tapped field to the host. mFields and the adapter are filled in the same loop, one entry
 * each per field. That keeps a list position valid as an index into both, and onItemClick depends
 * on it.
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
import com.solvalin.lawyer.entity.common.field.ReclassifyJson;
import com.solvalin.lawyer.io.api.CommonApiIO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the question fields (CommonApiIO.getReclassifyList); the one tapped goes to the parent
 * fragment, or else the activity, as OnChooseFieldListener.
 */
public class ChooseFieldDialog extends DialogFragment implements AdapterView.OnItemClickListener {

    /**
     * Entry i is the field whose name shows in adapter row i; it is filled only alongside
     * mAdapter.
     */
    private final List<ReclassifyJson.ReclassifyList> mFields = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    public interface OnChooseFieldListener {
        void onChooseFieldData(String fieldCode, String fieldId, String fieldName, List<ReclassifyJson.ReclassifyList> chooseList);
    }

    public static ChooseFieldDialog newInstance() {
        return new ChooseFieldDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.dialog_choose_field, container, false);
        mAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        CommonApiIO.getInstance().getReclassifyList(new LoadingRequestCallback<>(json -> {
            for (ReclassifyJson.ReclassifyData data : json.getData()) {
                // Groups with a null inner list add no rows. For example, groups holding 2 fields,
                // null and 1 field give rows 0 and 1 from the first group and row 2 from the
                // third.
                if (data.getData() != null) {
                    for (ReclassifyJson.ReclassifyList field : data.getData()) {
                        mFields.add(field);
                        mAdapter.add(field.getName());
                    }
                }
            }
        }));
        return listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Valid only while mFields and the adapter stay in step, since the position comes from the
        // adapter's list.
        ReclassifyJson.ReclassifyList field = mFields.get(position);
        OnChooseFieldListener listener = getParentFragment() instanceof OnChooseFieldListener
                ? (OnChooseFieldListener) getParentFragment() : (OnChooseFieldListener) getActivity();
        // The field's code fills both the code and the id arguments, and the chosen field is
        // passed as a one-item list.
        listener.onChooseFieldData(field.getCode(), field.getCode(), field.getName(), Collections.singletonList(field));
        dismiss();
    }
}
