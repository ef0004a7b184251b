/*
 * Stands for AndroidSlidingUpPanel's SlidingUpPanelLayout (3.0 API: setPanelState, PanelState,
 * a 5-method slide listener; the served 3.0.0 takes its real nested types, not c and d, and
 * changes state only after animation frames). Plain stand-in: child 0 is the main content, child 1
 * the panel; a state change is done at once, with no dragging: HIDDEN hides the panel, the other
 * states show all of it, and the listener hears of it before the call returns.
 */
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingUpPanelLayout extends FrameLayout {
    private d state = d.COLLAPSED;
    private c listener;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setPanelSlideListener(c listener) { this.listener = listener; }

    /** The panel does not slide, so there is no parallax to apply. */
    public void setParalaxOffset(int offset) {}

    public d getPanelState() { return state; }

    public void setPanelState(d newState) {
        View panel = getChildAt(1);
        if (newState == state || panel == null) return;
        state = newState;
        panel.setVisibility(newState == d.HIDDEN ? GONE : VISIBLE);
        if (listener == null) return;
        listener.a(panel, newState == d.EXPANDED ? 1f : 0f);
        if (newState == d.COLLAPSED) listener.a(panel);
        else if (newState == d.EXPANDED) listener.b(panel);
        else listener.d(panel);
    }
}
