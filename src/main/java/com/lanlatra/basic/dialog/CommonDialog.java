package com.lanlatra.basic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StyleRes;

/**
 * 确认对话框：标题、说明，取消（android.R.id.button2）与确定（android.R.id.button1）两个按钮
 */
public class CommonDialog extends BaseDialog {
    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText = "确定";
    private CharSequence negativeText = "取消";
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public CommonDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setPositiveText(CharSequence text) {
        this.positiveText = text;
    }

    public void setNegativeText(CharSequence text) {
        this.negativeText = text;
    }

    public void setPositiveClickListener(View.OnClickListener listener) {
        this.positiveListener = listener;
    }

    public void setNegativeClickListener(View.OnClickListener listener) {
        this.negativeListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getContext().getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.addView(text(title, 0));
        root.addView(text(message, 0));
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        buttons.addView(button(negativeText, android.R.id.button2, negativeListener, padding));
        buttons.addView(button(positiveText, android.R.id.button1, positiveListener, padding));
        root.addView(buttons);
        setContentView(root);
    }

    private TextView text(CharSequence value, int id) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setVisibility(value == null ? View.GONE : View.VISIBLE);
        return view;
    }

    private TextView button(CharSequence value, int id, View.OnClickListener listener, int padding) {
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setText(value);
        view.setPadding(padding, padding, padding, padding / 2);
        view.setOnClickListener(listener != null ? listener : v -> dismiss());
        return view;
    }
}
