// Stand-in for the YouTube player API's YouTubeInitializationResult (the stand-in player always
// initializes).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING
}
