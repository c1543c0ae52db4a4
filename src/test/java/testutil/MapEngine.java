package testutil;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.amap.mapcore.interfaces.IProjection;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Plays the part of AMap's native map engine, which does not run under Robolectric: MapView and
 * AMap are created and keep what the app gives them, but nothing is drawn, the camera stops only
 * where the app moves it to (by a place or by pixels), the visible region is about a phone screen
 * around it (projections give (0,0) before the first move), taps never reach a marker and showInfoWindow never asks the
 * info window adapter for a window. Every call still goes to the real AMap; this shadow only notes
 * the markers on the map and the listeners the app set, so a test can do what the engine does on a
 * user's gesture: report a tap on a marker, a camera stop at a zoom level, or ask the adapter for a
 * marker's window. Use with {@code @Config(shadows = MapEngine.class, instrumentedPackages =
 * "com.amap.api.maps")}.
 */
@Implements(AMap.class)
public class MapEngine {

    /** The phone's screen the visible region is about: 411x891 dp, in px at xxhdpi. */
    private static final int WIDTH_DP = 411, HEIGHT_DP = 891, WIDTH_PX = 3 * WIDTH_DP, HEIGHT_PX = 3 * HEIGHT_DP;

    @RealObject
    private AMap real;

    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private volatile AMap.OnMarkerClickListener markerClick;
    private volatile AMap.InfoWindowAdapter windows;
    private volatile AMap.OnCameraChangeListener camera;
    private volatile CameraPosition position;

    /** The engine of the map in this MapView. */
    public static MapEngine of(View mapView) {
        return Shadow.extract(((MapView) mapView).getMap());
    }

    @Implementation
    protected Marker addMarker(MarkerOptions options) {
        Marker marker = reflector(AMapReflector.class, real).addMarker(options);
        markers.add(marker);
        return marker;
    }

    @Implementation
    protected void clear() {
        reflector(AMapReflector.class, real).clear();
        markers.clear();
    }

    @Implementation
    protected void setOnMarkerClickListener(AMap.OnMarkerClickListener listener) {
        reflector(AMapReflector.class, real).setOnMarkerClickListener(listener);
        markerClick = listener;
    }

    @Implementation
    protected void setInfoWindowAdapter(AMap.InfoWindowAdapter adapter) {
        reflector(AMapReflector.class, real).setInfoWindowAdapter(adapter);
        windows = adapter;
    }

    @Implementation
    protected void setOnCameraChangeListener(AMap.OnCameraChangeListener listener) {
        reflector(AMapReflector.class, real).setOnCameraChangeListener(listener);
        camera = listener;
    }

    /** The camera moves where the app sends it and, at rest, the engine reports its place and zoom a moment later. */
    @Implementation
    protected void moveCamera(CameraUpdate update) {
        reflector(AMapReflector.class, real).moveCamera(update);
        CameraPosition to = update.getCameraUpdateFactoryDelegate().cameraPosition;
        float dx = update.getCameraUpdateFactoryDelegate().xPixel, dy = update.getCameraUpdateFactoryDelegate().yPixel;
        CameraPosition at = to != null ? new CameraPosition(to.target, to.zoom, 0, 0) : position == null || dx == 0 && dy == 0 ? position
                : new CameraPosition(getProjection().fromScreenLocation(new Point(WIDTH_PX / 2 + (int) dx, HEIGHT_PX / 2 + (int) dy)), position.zoom, 0, 0);
        position = at;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (camera != null && at != null) {
                camera.onCameraChangeFinish(at);
            }
        });
    }

    @Implementation
    protected void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** The engine's projection; where the camera rests, its visible region is about a phone screen around it. */
    @Implementation
    protected Projection getProjection() {
        Projection engine = reflector(AMapReflector.class, real).getProjection();
        CameraPosition at = position;
        if (engine == null || at == null) {
            return engine;
        }
        IProjection inner = ReflectionHelpers.getField(engine, "projectionDelegate");
        double lng = 360 * WIDTH_DP / 256.0 / Math.pow(2, at.zoom) / 2;   // AMap's world is 256 dp wide at zoom 0 (it scales by the screen's density)
        double lat = lng * HEIGHT_DP / WIDTH_DP * Math.cos(Math.toRadians(at.target.latitude));
        LatLng sw = new LatLng(at.target.latitude - lat, at.target.longitude - lng);
        LatLng ne = new LatLng(at.target.latitude + lat, at.target.longitude + lng);
        VisibleRegion region = new VisibleRegion(sw, new LatLng(sw.latitude, ne.longitude), new LatLng(ne.latitude, sw.longitude), ne,
                new LatLngBounds(sw, ne));
        return new Projection((IProjection) Proxy.newProxyInstance(IProjection.class.getClassLoader(), new Class<?>[]{IProjection.class},
                (proxy, method, args) -> method.getName().equals("getVisibleRegion") ? region
                        : method.getName().equals("toScreenLocation") ? new Point((int) ((((LatLng) args[0]).longitude - sw.longitude) / (2 * lng) * WIDTH_PX),
                                (int) ((ne.latitude - ((LatLng) args[0]).latitude) / (2 * lat) * HEIGHT_PX))
                        : method.getName().equals("fromScreenLocation") ? new LatLng(ne.latitude - ((Point) args[0]).y * 2 * lat / HEIGHT_PX,
                                sw.longitude + ((Point) args[0]).x * 2 * lng / WIDTH_PX)
                        : method.invoke(inner, args)));
    }

    /** Where the camera rests now (null until the app first moved it). */
    public CameraPosition camera() {
        return position;
    }

    /** The markers on the map now (added since the map was last cleared), in the order added. */
    public List<Marker> markers() {
        List<Marker> shown = new ArrayList<>();
        for (Marker marker : markers) {
            if (!marker.isRemoved()) {
                shown.add(marker);
            }
        }
        return shown;
    }

    /** The markers a phone shows: the visible ones inside the visible region where the camera rests (anywhere before the app first moved it). */
    public List<Marker> shown() {
        List<Marker> shown = markers();
        LatLngBounds view = position == null ? null : getProjection().getVisibleRegion().latLngBounds;
        shown.removeIf(m -> !m.isVisible() || view != null && !view.contains(m.getPosition()));
        return shown;
    }

    /** The marker on the map that carries this object. */
    public Marker markerOf(Object object) {
        for (Marker marker : markers()) {
            if (marker.getObject() == object) {
                return marker;
            }
        }
        throw new AssertionError("no marker carries " + object);
    }

    /** The user taps the marker: the engine hands it to the app's marker click listener. */
    public void tap(Marker marker) {
        markerClick.onMarkerClick(marker);
    }

    /** The info window the engine would show for the marker: the adapter's window, else its contents. */
    public View infoWindow(Marker marker) {
        View window = windows.getInfoWindow(marker);
        return window != null ? window : windows.getInfoContents(marker);
    }

    /** The camera comes to rest at this place and zoom level (after a pinch or a pan). */
    public void cameraStops(LatLng target, float zoom) {
        camera.onCameraChangeFinish(new CameraPosition(target, zoom, 0, 0));
    }

    @ForType(AMap.class)
    interface AMapReflector {
        @Direct
        Marker addMarker(MarkerOptions options);

        @Direct
        void clear();

        @Direct
        void setOnMarkerClickListener(AMap.OnMarkerClickListener listener);

        @Direct
        void setInfoWindowAdapter(AMap.InfoWindowAdapter adapter);

        @Direct
        void setOnCameraChangeListener(AMap.OnCameraChangeListener listener);

        @Direct
        void moveCamera(CameraUpdate update);

        @Direct
        Projection getProjection();
    }
}
