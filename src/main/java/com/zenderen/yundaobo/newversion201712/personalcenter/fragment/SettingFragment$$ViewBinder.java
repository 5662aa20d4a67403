/*
 * Attaches the seven setting rows and the logout text view of the settings fragment to its fields,
 * and detaches them again. bind looks up each view by id in source, failing if any id is absent,
 * and casts it to the field's declared type; unbind sets all eight fields to null so the fragment
 * holds no views after its view is gone.
 */
package com.zenderen.yundaobo.newversion201712.personalcenter.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vzan.uikit.LineLinearLayout;
import com.zenderen.yundaobo.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each row is cast to LineLinearLayout, so a layout entry of another type fails in
        // castView rather than later at use.
        target.layout_bindphone = (LineLinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_bindphone, "field 'layout_bindphone'"), R.id.layout_bindphone, "field 'layout_bindphone'");
        target.layout_msg_notify = (LineLinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_msg_notify, "field 'layout_msg_notify'"), R.id.layout_msg_notify, "field 'layout_msg_notify'");
        target.layout_cache = (LineLinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_cache, "field 'layout_cache'"), R.id.layout_cache, "field 'layout_cache'");
        target.layout_update = (LineLinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_update, "field 'layout_update'"), R.id.layout_update, "field 'layout_update'");
        target.layout_evaluation = (LineLinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_evaluation, "field 'layout_evaluation'"), R.id.layout_evaluation, "field 'layout_evaluation'");
        target.layout_agreement = (LineLinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_agreement, "field 'layout_agreement'"), R.id.layout_agreement, "field 'layout_agreement'");
        target.layout_privacy = (LineLinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_privacy, "field 'layout_privacy'"), R.id.layout_privacy, "field 'layout_privacy'");
        target.exitApp = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.exitApp, "field 'exitApp'"), R.id.exitApp, "field 'exitApp'");
    }

    @Override
    public void unbind(T target) {
        // The fields nulled here must match those assigned in bind; a field added to one method
        // needs the same line in the other.
        target.layout_bindphone = null;
        target.layout_msg_notify = null;
        target.layout_cache = null;
        target.layout_update = null;
        target.layout_evaluation = null;
        target.layout_agreement = null;
        target.layout_privacy = null;
        target.exitApp = null;
    }
}
