/*
 * Holds the current pick in mCalendar, which starts from the builder's date or the current time,
 * with milliseconds zeroed and clamped to the range. Each field whose type entry is true gets a
 * wheel, and a wheel's position is the field value minus min(i). Any wheel change rebuilds the
 * calendar from every wheel, clamps it, and refills all wheels, since ranges such as the days in a
 * month depend on the other fields. Confirm passes the calendar's Date to the listener.
 */
package com.melrovel.library.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Picks a date and time on one wheel per shown field (year, month, day, hour, minute, second),
 * kept within the range given to the builder.
 */
public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /**
     * Index i here lines up with index i in the builder's type and labels arrays, so both arrays
     * need six entries.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    public static class Builder {
        private final Context context;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"", "", "", "", "", ""};
        private String title;
        private boolean centerLabel;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangeDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** Which of year, month, day, hour, minute and second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        /** true: each value on the wheels carries its label; false: the label stands beside its wheel. */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder mBuilder;
    private final Calendar mCalendar = Calendar.getInstance();
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    private OnTimeSelectListener mTimeSelectListener;

    private TimePickerView(Builder builder) {
        super(builder.context);
        mBuilder = builder;
        setTitle(builder.title);
        if (builder.date != null) {
            mCalendar.setTimeInMillis(builder.date.getTimeInMillis());
        }
        // Zeroing milliseconds means the returned Date carries none, and the start and end
        // comparisons ignore them.
        mCalendar.set(Calendar.MILLISECOND, 0);
        clampToRange();
        for (int i = 0; i < FIELDS.length; i++) {
            if (!builder.type[i]) {
                continue;
            }
            mWheels[i] = addWheel();
            mWheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged());
            // Without centre labels, each label is a separate TextView placed right after its
            // wheel, and it takes its own natural width.
            if (!builder.centerLabel) {
                TextView label = new TextView(mContext);
                label.setText(builder.labels[i]);
                label.setTextColor(Color.rgb(0x33, 0x33, 0x33));
                mWheelLayout.addView(label);
            }
        }
        fillWheels();
    }

    public void setTimeSelectListener(OnTimeSelectListener listener) {
        mTimeSelectListener = listener;
    }

    private void onWheelChanged() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (mWheels[i] != null) {
                // A position plus the field's minimum gives the value; for example, a year minimum
                // of 2000 and position 5 give 2005.
                int value = min(i) + mWheels[i].getValue();
                if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                    // By the time the day is read, the month has already been set in this loop, so
                    // a 31 picked while the month is April becomes 30.
                    value = Math.min(value, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                if (FIELDS[i] == Calendar.MONTH) {
                    // Keeps the day within the new month, e.g. 31 March to April gives 30 April.
                    mCalendar.set(Calendar.DAY_OF_MONTH, 1);
                    mCalendar.set(Calendar.MONTH, value);
                    continue;
                }
                mCalendar.set(FIELDS[i], value);
            }
        }
        // Clamping can move any field, so every wheel is refilled to match the calendar.
        clampToRange();
        fillWheels();
    }

    private void clampToRange() {
        // The whole date is clamped as one value; only the year wheel's list follows the bounds,
        // and a pick outside the range on another wheel snaps back here.
        if (mBuilder.startDate != null && mCalendar.before(mBuilder.startDate)) {
            mCalendar.setTimeInMillis(mBuilder.startDate.getTimeInMillis());
        }
        if (mBuilder.endDate != null && mCalendar.after(mBuilder.endDate)) {
            mCalendar.setTimeInMillis(mBuilder.endDate.getTimeInMillis());
        }
    }

    private int min(int i) {
        if (FIELDS[i] == Calendar.YEAR) {
            // With no bound, the year range is 100 years either side of the current pick and moves
            // with it; picking 2024 lists 1924 to 2124 at position 100.
            return mBuilder.startDate != null ? mBuilder.startDate.get(Calendar.YEAR) : mCalendar.get(Calendar.YEAR) - 100;
        }
        // Day counts from 1, while month, hour, minute and second count from 0.
        return FIELDS[i] == Calendar.DAY_OF_MONTH ? 1 : 0;
    }

    private int max(int i) {
        if (FIELDS[i] == Calendar.YEAR) {
            return mBuilder.endDate != null ? mBuilder.endDate.get(Calendar.YEAR) : mCalendar.get(Calendar.YEAR) + 100;
        }
        // The maximum comes from the current calendar: 29 for day in a leap-year February, 11 for
        // month, 23 for hour and 59 for minute.
        return mCalendar.getActualMaximum(FIELDS[i]);
    }

    private void fillWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (mWheels[i] == null) {
                continue;
            }
            // Months count from 0 in Calendar and are shown from 1.
            int shift = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            List<String> texts = new ArrayList<>();
            for (int v = min(i); v <= max(i); v++) {
                // With centre labels, each text carries its label, so month value 2 shows as "3"
                // followed by the month label.
                texts.add((v + shift) + (mBuilder.centerLabel ? mBuilder.labels[i] : ""));
            }
            fill(mWheels[i], texts);
            // Sets the position as the field value minus its minimum, after fill has reset the
            // range.
            mWheels[i].setValue(mCalendar.get(FIELDS[i]) - min(i));
        }
    }

    @Override
    protected void onConfirm(View confirmView) {
        if (mTimeSelectListener != null) {
            mTimeSelectListener.onTimeSelect(mCalendar.getTime(), confirmView);
        }
    }
}
