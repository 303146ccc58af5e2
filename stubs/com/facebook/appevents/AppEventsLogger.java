// Stand-in for the Facebook SDK's AppEventsLogger: no events are sent; activateApp only remembers
// the application.
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {
    private static Application activated;

    public static void activateApp(Application application) {
        activated = application;
    }
}
