/*
 * Connects the login screen's four views to their fields and sends every click on them to
 * onBtnClick. bind looks up each view by id, casts it to its field's type, stores it and attaches
 * a debouncing listener. unbind later clears all four fields.
 */
package com.zenderen.yundaobo.newversion201712.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenderen.yundaobo.R;

public class Login12Activity$$ViewBinder<T extends Login12Activity> implements ButterKnife.ViewBinder<T> {
    public Login12Activity$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when the layout has no view with this id. The description string
        // becomes part of that error message.
        View view = (View)finder.findRequiredView(source, R.id.loginPhone, "field \'loginPhone\' and method \'onBtnClick\'");
        // castView throws if the view is not a LinearLayout. The same find-cast-listen pattern
        // repeats below for each bound view.
        target.loginPhone = (LinearLayout)finder.castView(view, R.id.loginPhone, "field \'loginPhone\'");
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // handled, so one tap cannot start two handlers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.loginWX, "field \'loginWX\' and method \'onBtnClick\'");
        target.loginWX = (Button)finder.castView(view, R.id.loginWX, "field \'loginWX\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tvProtocol, "field \'tvProtocol\' and method \'onBtnClick\'");
        target.tvProtocol = (TextView)finder.castView(view, R.id.tvProtocol, "field \'tvProtocol\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tvPrivacy, "field \'tvPrivacy\' and method \'onBtnClick\'");
        target.tvPrivacy = (TextView)finder.castView(view, R.id.tvPrivacy, "field \'tvPrivacy\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
    }

    /**
     * The activity's async callbacks test loginWX for null, and these cleared fields are how they
     * see that the screen is gone.
     */
    public void unbind(T target) {
        target.loginPhone = null;
        target.loginWX = null;
        target.tvProtocol = null;
        target.tvPrivacy = null;
    }
}
