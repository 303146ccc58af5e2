// Stand-in for the Maps SDK's Polyline: its points; the GoogleMap that adds it implements remove.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public abstract class Polyline {
    private final List<LatLng> points;

    protected Polyline(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public abstract void remove();
}
