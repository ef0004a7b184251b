/*
 * Stands for Google Maps' SupportMapFragment, on the support library's Fragment. Plain stand-in:
 * its map (getMap()) exists from construction; its view draws the circles,
 * the markers' icons and the open info window on a flat background. A tap on the info window,
 * on a marker or elsewhere goes to the map's clickInfoWindow, clickMarker or clickMap.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Marker;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public static SupportMapFragment newInstance() { return new SupportMapFragment(); }

    /**
     * Unlike the Google Maps fragment, whose getMap gives null until the fragment's view is ready,
     * this stub returns the same map from construction, before onCreateView has run.
     */
    public GoogleMap getMap() { return map; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new MapSurface(inflater.getContext(), map);
    }

    private static class MapSurface extends View {
        private final GoogleMap map;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;
        private final RectF window = new RectF();

        MapSurface(Context context, GoogleMap map) {
            super(context);
            this.map = map;
            map.view = this;
            density = context.getResources().getDisplayMetrics().density;
            paint.setTextSize(14 * density);
            setBackgroundColor(0xffe5e3df);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            map.width = w;
            map.height = h;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (CircleOptions circle : map.circles) {
                float x = map.x(circle.getCenter()), y = map.y(circle.getCenter());
                float r = (float) (circle.getRadius() / (111320 * Math.cos(Math.toRadians(circle.getCenter().latitude))) * map.scale());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(circle.getFillColor());
                canvas.drawCircle(x, y, r, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(circle.getStrokeWidth());
                paint.setColor(circle.getStrokeColor());
                canvas.drawCircle(x, y, r, paint);
            }
            int size = (int) (32 * density);
            for (Marker marker : map.getMarkers()) {
                int x = (int) map.x(marker.getPosition()), y = (int) map.y(marker.getPosition());
                Drawable icon = marker.getIconResource() == 0 ? null : getResources().getDrawable(marker.getIconResource(), null);
                if (icon != null) {
                    icon.setBounds(x - size / 2, y - size, x + size / 2, y);
                    icon.draw(canvas);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.RED);
                    canvas.drawCircle(x, y - size / 2f, size / 4f, paint);
                }
            }
            Marker open = map.getInfoWindowMarker();
            window.setEmpty();
            if (open != null && open.getTitle() != null) {
                float x = map.x(open.getPosition()), y = map.y(open.getPosition()) - size, pad = 8 * density;
                float half = paint.measureText(open.getTitle()) / 2 + pad;
                window.set(x - half, y - paint.getTextSize() - 2 * pad, x + half, y);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.WHITE);
                canvas.drawRect(window, paint);
                paint.setColor(Color.BLACK);
                canvas.drawText(open.getTitle(), window.left + pad, window.bottom - pad - paint.descent(), paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Unlike the real map, this stub takes no drag or pinch gestures: it consumes every
            // touch and acts only on the final lift, so the camera moves only through
            // animateCamera.
            if (event.getAction() != MotionEvent.ACTION_UP) return true;
            float x = event.getX(), y = event.getY();
            Marker marker = map.markerAt(x, y + 16 * density, 24 * density);
            if (window.contains(x, y)) map.clickInfoWindow();
            else if (marker != null) map.clickMarker(marker);
            else map.clickMap(map.at(x, y));
            return true;
        }
    }
}
