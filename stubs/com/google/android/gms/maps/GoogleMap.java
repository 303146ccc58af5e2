// Stand-in for the Maps SDK's GoogleMap: keeps markers, polylines, camera and listeners and draws
// the map as a vertical list of rows, one TextView per marker (text: title, else tag, else
// position; background: the icon's hue; the row's view tag is its Marker). Tapping a row is a
// marker click; a shown info window sits under its marker's row and taps on it are info window
// clicks.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    final ScrollView view;
    private final LinearLayout rows;
    private final List<Pin> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2);
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Pin shown;
    private View infoWindow;
    private int nextId;

    GoogleMap(Context context) {
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        view = new ScrollView(context);
        view.addView(rows);
    }

    void ready(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(this));
    }

    public Marker addMarker(MarkerOptions options) {
        if (options.getPosition() == null) throw new IllegalArgumentException("a position is required");
        Pin pin = new Pin("m" + nextId++, options);
        markers.add(pin);
        render();
        return pin;
    }

    /**
     * The line is only kept in a list and never drawn, whereas the real map draws every added
     * polyline.
     */
    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options.getPoints()) {
            @Override
            public void remove() {
                polylines.remove(this);
            }
        };
        polylines.add(line);
        return line;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        shown = null;
        render();
    }

    public void moveCamera(CameraUpdate update) {
        camera = CameraPosition.fromLatLngZoom(update.target, Float.isNaN(update.zoom) ? camera.zoom : update.zoom);
    }

    /**
     * The camera jumps straight to the update, as in moveCamera, whereas the real map animates the
     * move.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Runs once the rows are on screen (posted to the view, so after attachment). */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) view.post(callback::onMapLoaded);
    }

    private void click(Pin pin) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(pin)) return;
        moveCamera(CameraUpdateFactory.newLatLng(pin.getPosition()));
        showInfoWindow(pin);
    }

    /**
     * Where the adapter's getInfoWindow gives null, its getInfoContents view becomes the whole
     * window here, not the inner part of the default frame as on the real map. The window is also
     * a live view, whereas the real map draws it as an image.
     */
    private void showInfoWindow(Pin pin) {
        shown = pin;
        if (pin != null) {
            View window = null;
            if (infoWindowAdapter != null) {
                window = infoWindowAdapter.getInfoWindow(pin);
                if (window == null) window = infoWindowAdapter.getInfoContents(pin);
            }
            if (window == null) {
                TextView text = new TextView(rows.getContext());
                text.setText(pin.getSnippet() == null ? pin.getTitle() : pin.getTitle() + "\n" + pin.getSnippet());
                window = text;
            }
            window.setOnClickListener(v -> {
                if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(pin);
            });
            infoWindow = window;
        }
        render();
    }

    private void render() {
        rows.removeAllViews();
        for (Pin pin : markers) {
            rows.addView(pin.row());
            if (pin == shown) rows.addView(infoWindow);
        }
    }

    private final class Pin extends Marker {
        Pin(String id, MarkerOptions options) {
            super(id, options);
        }

        @Override
        protected void changed() {
            render();
        }

        @Override
        public void remove() {
            markers.remove(this);
            if (shown == this) shown = null;
            render();
        }

        @Override
        public void showInfoWindow() {
            GoogleMap.this.showInfoWindow(this);
        }

        @Override
        public void hideInfoWindow() {
            if (shown == this) GoogleMap.this.showInfoWindow(null);
        }

        @Override
        public boolean isInfoWindowShown() {
            return shown == this;
        }

        View row() {
            TextView row = new TextView(rows.getContext());
            Object tag = getTag();
            row.setText(getTitle() != null ? getTitle() : tag != null ? tag.toString() : getPosition().toString());
            row.setBackgroundColor(Color.HSVToColor(new float[] {hue(), 0.6f, 1f}));
            row.setPadding(32, 32, 32, 32);
            row.setTag(this);
            row.setOnClickListener(v -> click(this));
            return row;
        }
    }
}
