/*
 * Inflates a row with a checkbox and a money label; a tap anywhere on the row flips the checkbox,
 * and isChecked and setText read and fill those two inner views.
 */
package com.solvalin.lawyer.ui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvalin.lawyer.R;

/**
 * 加急选项：点击整行勾选或取消，右侧显示加急金额
 */
public class UrgentCheckLayout extends LinearLayout {
    private CheckBox cb_urgent_check;
    private TextView tv_urgent_check_money;

    public UrgentCheckLayout(Context context) {
        this(context, null);
    }

    public UrgentCheckLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_urgent_check, this, true);
        cb_urgent_check = findViewById(R.id.cb_urgent_check);
        tv_urgent_check_money = findViewById(R.id.tv_urgent_check_money);
        // The row's own listener toggles the box, so taps outside the checkbox count too.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_urgent_check.setChecked(!cb_urgent_check.isChecked());
            }
        });
    }

    public boolean isChecked() {
        return cb_urgent_check.isChecked();
    }

    /**
     * @param money 加急金额
     */
    public void setText(String money) {
        // Null becomes "" because formatting a null argument would print the word "null".
        tv_urgent_check_money.setText(getContext().getString(R.string.text_format_urgent_money, money == null ? "" : money));
    }
}
