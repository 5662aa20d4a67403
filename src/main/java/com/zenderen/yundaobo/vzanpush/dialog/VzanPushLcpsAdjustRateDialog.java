/*
 * Shows a tap-to-dismiss dialog whose seek bar sets the live publisher's maximum video bitrate in
 * kbps. setArguments must be called first: it stores the SDK, reads the starting rate from its
 * format, and positions the seek bar at rate minus 1000. Each later progress change maps back to a
 * rate, updates the label and passes the rate to the SDK.
 */
package com.zenderen.yundaobo.vzanpush.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vzan.live.publisher.HWVzanLiveSdk;
import com.zenderen.yundaobo.R;

public class VzanPushLcpsAdjustRateDialog extends Dialog implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private Context mContext;
    HWVzanLiveSdk mHwVzanLiveSdk;
    private LinearLayout llAdjustBoard;
    private TextView tvMaxRate;
    /**
     * Starting rate in kbps when the SDK has no format; it maps to progress 800.
     */
    private int mMaxRate =1800;
    private SeekBar sbRateProgress;

    public VzanPushLcpsAdjustRateDialog(Context context) {
        this(context, R.style.dialog_mask);
    }

    public VzanPushLcpsAdjustRateDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        View viewGroup = LayoutInflater.from(context).inflate(R.layout.dialog_vzanpush_lcps_adjust_rate, null);
        // Taps on the backdrop close the dialog.
        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        llAdjustBoard = (LinearLayout) viewGroup.findViewById(R.id.llAdjustBoard);
        // The board's own listener takes taps on the board, so they do not reach the backdrop and
        // close the dialog.
        llAdjustBoard.setOnClickListener(this);
        tvMaxRate=(TextView) viewGroup.findViewById(R.id.tvMaxRate);
        sbRateProgress=(SeekBar) viewGroup.findViewById(R.id.sbRateProgress);
        sbRateProgress.setOnSeekBarChangeListener(this);

        setContentView(viewGroup);
    }

    public void setArguments(HWVzanLiveSdk hwVzanLiveSdk){
        this.mHwVzanLiveSdk=hwVzanLiveSdk;
        if(mHwVzanLiveSdk.mFormat!=null) {
            mMaxRate = hwVzanLiveSdk.mFormat.getInteger("max-video-bitrate");
            // bps to kbps, raised by half
            mMaxRate=mMaxRate/1000*3/2;
        }
        // The SDK is already stored here, so if the progress changes, onProgressChanged also sends
        // this rate to the SDK.
        sbRateProgress.setProgress(mMaxRate-1000);
        tvMaxRate.setText(String.format("输出码率%dkbps",mMaxRate));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Before setArguments there is no SDK, so seek bar changes are ignored.
        if (mHwVzanLiveSdk==null){
            return;
        }
        // Inverse of the rate-to-progress offset, e.g. progress 800 gives 1800 kbps.
        mMaxRate=progress+1000;
        tvMaxRate.setText(String.format("输出码率%dkbps",mMaxRate));
        mHwVzanLiveSdk.setMaxRate(mMaxRate);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
