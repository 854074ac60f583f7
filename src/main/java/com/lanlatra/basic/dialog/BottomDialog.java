package com.lanlatra.basic.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部菜单对话框：自上而下一列 [DialogItem]，可选末尾的“取消”
 */
public class BottomDialog extends BaseDialog {

    public interface OnItemClickListener {
        void onItemClick(BottomDialog dialog, DialogItem item);
    }

    public static class DialogItem {
        private int id;
        private CharSequence text;
        @StringRes
        private int textRes;
        @ColorRes
        private int textColorRes;
        private float textSize;
        private boolean clickable = true;
        private boolean bold;
        private View.OnClickListener onClickListener;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setText(CharSequence text) {
            this.text = text;
        }

        public void setText(@StringRes int textRes) {
            this.textRes = textRes;
        }

        public void setTextRes(@StringRes int textRes) {
            this.textRes = textRes;
        }

        public void setTitle(@StringRes int textRes) {
            this.textRes = textRes;
        }

        public void setTitleColor(@ColorRes int textColorRes) {
            this.textColorRes = textColorRes;
        }

        public boolean isEnabled() {
            return clickable;
        }

        public void setEnabled(boolean enabled) {
            this.clickable = enabled;
        }

        public void setTextColorRes(@ColorRes int textColorRes) {
            this.textColorRes = textColorRes;
        }

        public void setTextSize(float px) {
            this.textSize = px;
        }

        public void setClickable(boolean clickable) {
            this.clickable = clickable;
        }

        public void setBold(boolean bold) {
            this.bold = bold;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }
    }

    private final List<DialogItem> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private boolean showCancel;
    private CharSequence cancelText = "取消";
    private View.OnClickListener onCancelClickListener;

    public BottomDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public void addItem(DialogItem item) {
        items.add(item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    public void setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        this.onCancelClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (DialogItem item : items) {
            list.addView(itemView(item));
        }
        if (showCancel) {
            DialogItem cancel = new DialogItem();
            cancel.setText(cancelText);
            cancel.setOnClickListener(onCancelClickListener != null ? onCancelClickListener : v -> dismiss());
            list.addView(itemView(cancel));
        }
        setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView itemView(DialogItem item) {
        TextView view = new TextView(getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getContext().getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(item.textRes != 0 ? getContext().getText(item.textRes) : item.text);
        if (item.textColorRes != 0) {
            view.setTextColor(ContextCompat.getColor(getContext(), item.textColorRes));
        }
        if (item.textSize > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.textSize);
        }
        if (item.bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (item.clickable) {
            view.setOnClickListener(v -> {
                if (item.onClickListener != null) {
                    item.onClickListener.onClick(v);
                }
                if (onItemClickListener != null && items.contains(item)) {
                    onItemClickListener.onItemClick(this, item);
                }
            });
        }
        return view;
    }
}
