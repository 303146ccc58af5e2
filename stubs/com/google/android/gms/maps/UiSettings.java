// Stand-in for the Maps SDK's UiSettings: setters only, as the real one; the row list has no
// gestures, zoom controls or toolbar, so they change nothing.
package com.google.android.gms.maps;

public final class UiSettings {
    UiSettings() {}

    public void setAllGesturesEnabled(boolean enabled) {}

    public void setZoomControlsEnabled(boolean enabled) {}

    public void setMapToolbarEnabled(boolean enabled) {}
}
