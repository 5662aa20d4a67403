/*
 * Builds a settings row from a layout. The constructor inflates the title and description into the
 * row with 15 dp side padding, and adds a toggle at the end only when the showToggle attribute is
 * true. Callers set the texts and reach the toggle through getTbButton.
 */
package com.vzan.uikit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vzan.core.util.CommonUtil;
import com.vzan.geetionlib.R;
import com.vzan.uikit.togglebutton.ToggleButtonView;

/**
 * A settings row: title, description and, when app:showToggle is true, a toggle.
 */
public class LineLinearLayout extends LinearLayout {
    private TextView mTitle;
    private TextView mDesc;
    private ToggleButtonView mTbButton;

    public LineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int p = CommonUtil.dip2px(context, 15);
        setPadding(p, 0, p, 0);
        LayoutInflater.from(context).inflate(R.layout.vzan_line_linear_layout, this);
        mTitle = (TextView) findViewById(R.id.vzan_line_title);
        mDesc = (TextView) findViewById(R.id.vzan_line_desc);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineLinearLayout);
        // The default is false, so a row without the attribute gets no toggle.
        if (a.getBoolean(R.styleable.LineLinearLayout_showToggle, false)) {
            mTbButton = new ToggleButtonView(context);
            addView(mTbButton);
        }
        // The styled attributes are released once they have been read.
        a.recycle();
    }

    /**
     * Returns null for a row built without showToggle.
     */
    public ToggleButtonView getTbButton() {
        return mTbButton;
    }

    public void setTitleText(String text) {
        mTitle.setText(text);
    }

    public void setDescText(String text) {
        mDesc.setText(text);
    }
}
