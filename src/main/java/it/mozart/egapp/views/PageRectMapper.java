/*
 * Single-method contract that takes a start index and first RectF and returns an int.
 */
package it.mozart.egapp.views;

import android.graphics.RectF;

interface PageRectMapper {
    int mapToRect(int startIndex, RectF firstRect);
}
