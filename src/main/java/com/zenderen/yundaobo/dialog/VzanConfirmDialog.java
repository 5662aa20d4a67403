/*
 * Confirm and cancel dialog whose message and button labels are rendered from HTML. The static
 * getConfirmDialog factories create one and pass their arguments to setConfirmArguments, which
 * sets the text and stores the optional listeners. A tap on either button runs its listener if one
 * is set and then dismisses. A tap on the layout's root dismisses without running any listener.
 */
package com.zenderen.yundaobo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenderen.yundaobo.R;

public class VzanConfirmDialog extends Dialog implements View.OnClickListener {
	private Context mContext;
	TextView tvDialogMsg;
	TextView tvCancel;
	TextView tvConfirm;
	/**
	 * Either listener may be null; the matching button then only closes the dialog.
	 */
	private VzanDialogClickListener mCancelClickListener;
	private VzanDialogClickListener mConfirmClickListener;

	public VzanConfirmDialog(Context context) {
		this(context, R.style.MaterialDialogStyle);
	}

	public VzanConfirmDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_vzan_confirm, null);

		// A tap on the root background closes the dialog with no callback. The two buttons have
		// their own listeners, which handle their own taps.
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		tvDialogMsg = (TextView) layout.findViewById(R.id.tvDialogMsg);
		tvCancel = (TextView) layout.findViewById(R.id.tvCancel);
		tvConfirm = (TextView) layout.findViewById(R.id.tvConfirm);
		tvCancel.setOnClickListener(this);
		tvConfirm.setOnClickListener(this);

		// The layout is placed on the window directly and sized to wrap its content, so the dialog
		// is only as large as the layout.
		Window window = getWindow();
		window.setContentView(layout);
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * A null msg keeps the current text. Any other text is parsed as HTML, so simple tags render
	 * as styling.
	 */
	public void setMessage(String msg) {
		if (msg != null) {
			tvDialogMsg.setText(Html.fromHtml(msg));
		}
	}

	public void setConfirmArguments(String dialogMsg, String confirm, String cancel,
			VzanDialogClickListener confirmClick,
			VzanDialogClickListener cancelClick) {
		// Each null argument keeps the text already in the layout.
		if (dialogMsg != null) {
			tvDialogMsg.setText(Html.fromHtml(dialogMsg));
		}

		if (cancel != null) {
			tvCancel.setText(Html.fromHtml(cancel));
		}

		if (confirm != null) {
			tvConfirm.setText(Html.fromHtml(confirm));
		}

		// The listeners are replaced even when null, so passing null clears an earlier listener.
		mCancelClickListener = cancelClick;
		mConfirmClickListener = confirmClick;
	}

	/**
	 * This short form keeps the layout's default button labels and sets no cancel callback.
	 */
	public static Dialog getConfirmDialog(Context context, String dialogMsg, VzanDialogClickListener confirmClick) {
		Dialog vzanConfirmDialog = new VzanConfirmDialog(context);
		((VzanConfirmDialog) vzanConfirmDialog).setConfirmArguments(dialogMsg, null, null, confirmClick, null);
		return vzanConfirmDialog;
	}

	public static Dialog getConfirmDialog(Context context, String dialogMsg, String confirm, String cancel,
			VzanDialogClickListener confirmClick,
			VzanDialogClickListener cancelClick) {

		Dialog vzanConfirmDialog = new VzanConfirmDialog(context);
		((VzanConfirmDialog) vzanConfirmDialog).setConfirmArguments(dialogMsg, confirm, cancel, confirmClick, cancelClick);
		return vzanConfirmDialog;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tvConfirm:
				// The listener runs before dismiss, so it acts while the dialog is still showing.
				if (mConfirmClickListener != null) {
					mConfirmClickListener.onClick();
				}
				dismiss();
				break;
			case R.id.tvCancel:
				if (mCancelClickListener != null) {
					mCancelClickListener.onClick();
				}
				dismiss();
				break;
		}
	}

	/**
	 * Dialog 点击监听器
	 */
	public interface VzanDialogClickListener {
		void onClick();
	}

	@Override
	public void show() {
		super.show();
	}
}
