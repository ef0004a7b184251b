/*
 * Stands for Google Maps' CircleOptions; a(int), a(float) and b(int) are the obfuscated stroke
 * colour, stroke width and fill colour setters. Plain stand-in: holds what a circle looks like.
 */
package com.google.android.gms.maps.model;

public final class CircleOptions {
    private LatLng center;
    private double radius;
    private int strokeColor = 0xff000000, fillColor;
    private float strokeWidth = 10;

    public CircleOptions center(LatLng center) { this.center = center; return this; }

    /** In metres. */
    public CircleOptions radius(double radius) { this.radius = radius; return this; }

    /** strokeColor */
    public CircleOptions a(int color) { strokeColor = color; return this; }

    /** strokeWidth, in pixels */
    public CircleOptions a(float width) { strokeWidth = width; return this; }

    /** fillColor */
    public CircleOptions b(int color) { fillColor = color; return this; }

    public LatLng getCenter() { return center; }

    public double getRadius() { return radius; }

    public int getStrokeColor() { return strokeColor; }

    public float getStrokeWidth() { return strokeWidth; }

    public int getFillColor() { return fillColor; }
}
