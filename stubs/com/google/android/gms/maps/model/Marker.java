// Stand-in for the Maps SDK's Marker: the marker's data. The GoogleMap that adds it subclasses it
// to redraw its row on changes and to show, hide and remove it.
package com.google.android.gms.maps.model;

public abstract class Marker {
    private final String id;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private Object tag;

    protected Marker(String id, MarkerOptions options) {
        this.id = id;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        icon = options.getIcon();
    }

    protected abstract void changed();

    protected final float hue() {
        return icon == null ? BitmapDescriptorFactory.HUE_RED : icon.hue;
    }

    public abstract void remove();

    public abstract void showInfoWindow();

    public abstract void hideInfoWindow();

    public abstract boolean isInfoWindowShown();

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        changed();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        changed();
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
        changed();
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        changed();
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Unlike the real SDK, a tag change redraws the marker, since the map's row shows the tag when
     * there is no title.
     */
    public void setTag(Object tag) {
        this.tag = tag;
        changed();
    }
}
