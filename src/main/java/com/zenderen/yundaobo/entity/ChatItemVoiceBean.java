package com.zenderen.yundaobo.entity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A voice message (its address in the message) with its own play control.
 */
public class ChatItemVoiceBean extends ChatItemBean {
    /**
     * transient keeps the context, view and callback out of Gson serialisation of this bean.
     */
    private transient Context context;
    private transient TextView voiceView;
    private transient CbState cbState;

    public ChatItemVoiceBean(Context context) {
        this.context = context;
    }

    /**
     * The control is built once; a tap asks to play it, a long press asks to recall it when canRecall.
     */
    public View getVoiceContentView(boolean isRelay, boolean canRecall) {
        // The view is built once and reused; the tap reads cbState when it happens, so a later
        // setCbState still takes effect.
        if (voiceView == null) {
            voiceView = new TextView(context);
            voiceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cbState != null) {
                        cbState.start();
                    }
                }
            });
        }
        // Rebound on every call so the latest canRecall wins; null removes any earlier long-press
        // handler.
        voiceView.setOnLongClickListener(!canRecall ? null : new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (cbState != null) {
                    cbState.recallMsg();
                }
                return true;
            }
        });
        // A view may have only one parent, so it is detached here before the caller adds it to
        // another row.
        if (voiceView.getParent() != null) {
            ((ViewGroup) voiceView.getParent()).removeView(voiceView);
        }
        return voiceView;
    }

    public void initVideoView() {
        setPlaying(false);
    }

    public void setPlaying(boolean playing) {
        // Does nothing until getVoiceContentView has built the view.
        if (voiceView != null) {
            voiceView.setText(playing ? "■ 播放中" : "▶ 语音");
        }
    }

    /**
     * Called by the player when this voice has played to its end.
     */
    public void onPlayFinish() {
        // The label is reset before cbState.finish runs, so the callback sees the idle state.
        setPlaying(false);
        if (cbState != null) {
            cbState.finish();
        }
    }

    public void setCbState(CbState cbState) {
        this.cbState = cbState;
    }

    public interface CbState {
        void start();

        void pause();

        void finish();

        void recallMsg();
    }
}
