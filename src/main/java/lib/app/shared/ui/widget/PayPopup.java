/*
 * Builds the pay sheet in code and shows it by adding itself to a parent view group; it counts as
 * showing exactly while it has a parent. The dimmed frame closes on a tap, while the clickable
 * sheet keeps its own taps from reaching the frame. Picking a pay type reports the radio button's
 * tag, which is that type's index in the names array. The pay button is handed out bare for the
 * caller to give it a click action.
 */
package lib.app.shared.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * A pay sheet laid over a screen: title, price, the pay types (0 balance, 1 WeChat, 2 Alipay;
 * none picked at first) and the pay button. A tap beside the sheet closes it.
 */
public class PayPopup extends FrameLayout {
    public interface OnPayTypeSelectedListener {
        void onPayTypeSelected(int type);
    }

    private final TextView title;
    private final TextView price;
    private final Button pay;
    private OnPayTypeSelectedListener listener;

    public PayPopup(Activity activity) {
        super(activity);
        // An ARGB colour with partial alpha, so the screen behind shows through dimmed.
        setBackgroundColor(0x80000000);
        setOnClickListener(v -> dismiss());
        LinearLayout sheet = new LinearLayout(activity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        // Makes the sheet consume taps; without it a tap on the sheet would fall through to the
        // frame and close the popup.
        sheet.setClickable(true);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        sheet.setPadding(pad, pad, pad, pad);
        title = new TextView(activity);
        title.setTextColor(Color.BLACK);
        price = new TextView(activity);
        price.setTextColor(Color.RED);
        RadioGroup types = new RadioGroup(activity);
        String[] names = {"余额支付", "微信支付", "支付宝支付"};
        for (int i = 0; i < names.length; i++) {
            RadioButton type = new RadioButton(activity);
            // RadioGroup tracks which button is checked by id, so each button needs its own
            // generated id.
            type.setId(View.generateViewId());
            type.setText(names[i]);
            // The tag carries the pay type, so the button at index 1 of names reports type 1.
            type.setTag(i);
            types.addView(type);
        }
        types.setOnCheckedChangeListener((group, id) -> {
            if (listener != null) {
                // Looks up the checked button to read its tag, since the generated id says nothing
                // about the pay type.
                listener.onPayTypeSelected((Integer) group.findViewById(id).getTag());
            }
        });
        pay = new Button(activity);
        pay.setText("立即支付");
        sheet.addView(title);
        sheet.addView(price);
        sheet.addView(types);
        sheet.addView(pay);
        addView(sheet, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setPrice(String text) {
        // Adds a yen sign in front, so "9.9" is shown as "¥9.9".
        price.setText("\u00A5" + text);
    }

    public void setOnPayTypeSelectedListener(OnPayTypeSelectedListener listener) {
        this.listener = listener;
    }

    public View payButton() {
        return pay;
    }

    public boolean isShowing() {
        return getParent() != null;
    }

    public void showAt(ViewGroup parent) {
        // Fills the whole parent; call it only while isShowing is false, because a view can have
        // just one parent.
        parent.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        // Does nothing when not shown, so repeated taps outside the sheet are harmless.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
