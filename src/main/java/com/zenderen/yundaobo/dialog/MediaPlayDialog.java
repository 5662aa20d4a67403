/*
 * Sets up and starts playback as soon as the dialog is built. The title and the optional note are
 * filled in, seek controls are added only when isLive is false, and playback stops when the dialog
 * stops.
 */
package com.zenderen.yundaobo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.zenderen.yundaobo.R;

/**
 * Plays an audio or video address under its title; seek controls only for recordings.
 */
public class MediaPlayDialog extends Dialog {
    private VideoView videoView;

    public MediaPlayDialog(Context context, String url, String title, boolean isLive, String limitShow) {
        super(context, R.style.dialog_common);
        setContentView(R.layout.rows_dialog_media_play);
        ((TextView) findViewById(R.id.rowsMediaTitle)).setText(title);
        TextView tvNote = (TextView) findViewById(R.id.rowsMediaNote);
        // An empty or null note hides its view entirely.
        if (TextUtils.isEmpty(limitShow)) {
            tvNote.setVisibility(View.GONE);
        } else {
            tvNote.setText(limitShow);
        }
        videoView = (VideoView) findViewById(R.id.rowsMediaVideo);
        // Seek controls are left off for live streams.
        if (!isLive) {
            videoView.setMediaController(new MediaController(context));
        }
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the stream when the dialog leaves the screen, so the sound does not keep playing.
        videoView.stopPlayback();
    }
}
