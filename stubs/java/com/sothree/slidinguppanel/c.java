/*
 * Stands for SlidingUpPanelLayout.PanelSlideListener (3.0 API) under its obfuscated name. Plain
 * stand-in: a(panel, offset) on each move, then a collapsed, b expanded, c anchored, d hidden.
 */
package com.sothree.slidinguppanel;

import android.view.View;

public interface c {
    void a(View panel, float slideOffset);

    void a(View panel);

    void b(View panel);

    void c(View panel);

    void d(View panel);
}
