/*
 * Shows up to three linked wheels. setPicker stores the lists: wheel 2 takes its list from
 * options2 at wheel 1's value, and wheel 3 from options3 at wheel 1's value and then at wheel 2's
 * value. Value-change listeners refill the wheels to the right of the one moved. On confirm the
 * listener gets the three positions, with 0 for each hidden wheel.
 */
package com.melrovel.library.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.melrovel.library.pickerview.bean.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks one option, or a linked triple (e.g. province, city, area) on up to three wheels: the
 * second and third wheels show the options under the ones chosen on their left.
 */
public class OptionsPickerView extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final OnOptionsSelectListener mListener;
    private final NumberPicker mWheel1, mWheel2, mWheel3;
    private List<?> mOptions1;
    private List<? extends List<?>> mOptions2;
    private List<? extends List<? extends List<?>>> mOptions3;

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        mListener = builder.listener;
        setTitle(builder.title);
        // All three wheels always exist; setPicker hides the ones that have no list.
        mWheel1 = addWheel();
        mWheel2 = addWheel();
        mWheel3 = addWheel();
        // Wheel 2 is refilled before wheel 3, because fill may clamp wheel 2's value and wheel 3's
        // list is read using that value.
        mWheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fillWheel2();
            fillWheel3();
        });
        mWheel2.setOnValueChangedListener((picker, oldVal, newVal) -> fillWheel3());
    }

    public void setPicker(List<?> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
        // Visibility depends only on null, so an empty list still shows its wheel with a single
        // blank item.
        mWheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        mWheel3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        fill(mWheel1, texts(options1));
        fillWheel2();
        fillWheel3();
    }

    private void fillWheel2() {
        // With options2 = [[a,b],[c]] and wheel 1 at 1, wheel 2 shows [c], and its value of 1 is
        // clamped to 0.
        fill(mWheel2, texts(get(mOptions2, mWheel1.getValue())));
    }

    private void fillWheel3() {
        fill(mWheel3, texts(get(get(mOptions3, mWheel1.getValue()), mWheel2.getValue())));
    }

    private static <E> E get(List<? extends E> list, int index) {
        // Returns null for a null list or an index past the end, so texts gives an empty list and
        // the wheel shows one blank item.
        return list == null || index >= list.size() ? null : list.get(index);
    }

    private static List<String> texts(List<?> items) {
        if (items == null) {
            return Collections.emptyList();
        }
        List<String> texts = new ArrayList<>(items.size());
        for (Object item : items) {
            // Items that implement IPickerViewData show getPickerViewText; other items show
            // String.valueOf, which is "null" for a null item.
            texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        return texts;
    }

    @Override
    protected void onConfirm(View confirmView) {
        // No callback is made when options1 is null or empty.
        if (mListener != null && mOptions1 != null && !mOptions1.isEmpty()) {
            mListener.onOptionsSelect(mWheel1.getValue(), mOptions2 == null ? 0 : mWheel2.getValue(),
                    mOptions3 == null ? 0 : mWheel3.getValue(), confirmView);
        }
    }
}
