// Stand-in for the YouTube player API's YouTubePlayerView: no video plays; the view shows the cued
// video id in white ("YouTube video: <id>", plus " (playing)" after play) and getCuedVideoId()
// returns it.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final TextView text;
    private String videoId;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        addView(text);
    }

    /**
     * The developer key is ignored, and success is always posted with wasRestored false. The real
     * view checks the key and can report failure, for instance when the YouTube service is
     * missing.
     */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        YouTubePlayer player = new YouTubePlayer() {
            @Override
            public void cueVideo(String id) {
                videoId = id;
                show(false);
            }

            @Override
            public void loadVideo(String id) {
                videoId = id;
                show(true);
            }

            @Override
            public void play() {
                show(true);
            }

            @Override
            public void pause() {
                show(false);
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(this, player, false));
    }

    public String getCuedVideoId() {
        return videoId;
    }

    private void show(boolean play) {
        text.setText(videoId == null ? "" : "YouTube video: " + videoId + (play ? " (playing)" : ""));
    }
}
