/*
 * Binds the set-password fragment's submit button and two password fields by view id, casting each
 * found view to its field's type; unbind clears the same three fields back to null.
 */
package com.zenderen.yundaobo.newversion201712.personalcenter.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zenderen.yundaobo.R;

public class SetPassWordFragment$$ViewBinder<T extends SetPassWordFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from source, and the field name passed in
        // appears in that failure message.
        target.btnSubmit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'"), R.id.btnSubmit, "field 'btnSubmit'");
        target.etPassWord = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etPassWord, "field 'etPassWord'"), R.id.etPassWord, "field 'etPassWord'");
        target.etRePassWord = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etRePassWord, "field 'etRePassWord'"), R.id.etRePassWord, "field 'etRePassWord'");
    }

    @Override
    public void unbind(T target) {
        target.btnSubmit = null;
        target.etPassWord = null;
        target.etRePassWord = null;
    }
}
