package com.zenderen.yundaobo.newversion.adapter;

import android.content.Context;
import android.media.MediaPlayer;

import com.zenderen.yundaobo.entity.ChatItemBean;
import com.zenderen.yundaobo.entity.ChatItemVoiceBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the chat's voice messages by ids and plays them, one at a time.
 */
public class InteractionChatAdapter {
    private Map<String, ChatItemVoiceBean> voices = new HashMap<>();
    private MediaPlayer player;
    private ChatItemVoiceBean playing;

    public InteractionChatAdapter(Context context) {
    }

    public void addVoice(ChatItemVoiceBean bean) {
        voices.put(bean.getIds(), bean);
    }

    public ChatItemBean getVoiceBeanByIds(String ids) {
        return voices.get(ids);
    }

    /**
     * Stops what plays, then, when play, plays the bean's address; at its end the bean is told.
     */
    public void playInteractionVoice(final ChatItemVoiceBean bean, boolean play) {
        // Any current voice is released first, so at most one plays; with play false this only
        // stops.
        stop();
        if (!play) {
            return;
        }
        // player and playing are set and cleared together, so stop() can rely on playing being
        // non-null whenever player is.
        player = new MediaPlayer();
        playing = bean;
        bean.setPlaying(true);
        MediaPlayer.OnCompletionListener end = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // stop runs first, so a finish callback that starts the next voice finds no old
                // player to release.
                stop();
                bean.onPlayFinish();
            }
        };
        player.setOnCompletionListener(end);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        try {
            player.setDataSource(bean.getMessage());
            // prepareAsync keeps the main thread free; playback starts in onPrepared.
            player.prepareAsync();
        } catch (Exception e) {
            // A bad address or state ends play as if it had finished, so the label resets and
            // cbState.finish runs.
            end.onCompletion(player);
        }
    }

    /**
     * Stops the bean when it is the one playing.
     */
    public void removeVoice(ChatItemVoiceBean bean) {
        // Only the playing bean causes a stop; any other bean is left alone.
        if (bean == playing) {
            stop();
        }
    }

    private void stop() {
        if (player != null) {
            player.release();
            player = null;
            playing.setPlaying(false);
            playing = null;
        }
    }
}
