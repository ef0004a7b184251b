/*
 * Stands for AndroidSlidingUpPanel's SlidingUpPanelLayout with its PanelSlideListener and
 * PanelState (3.0 API: setPanelState, PanelState, a 5-method slide listener; the served 3.0.0
 * changes state only after animation frames, and the app reads the state at once). Plain
 * stand-in: child 0 is the main content, child 1 the panel; a state change is done at once, with
 * no dragging: HIDDEN hides the panel, the other states show all of it, and the listener hears of
 * it before the call returns.
 */
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingUpPanelLayout extends FrameLayout {
    /** onPanelSlide(panel, offset) on each move, then the state the panel has come to. */
    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);

        void onPanelAnchored(View panel);

        void onPanelHidden(View panel);
    }

    /** The states the app sets. */
    public enum PanelState { EXPANDED, COLLAPSED, HIDDEN }

    private PanelState state = PanelState.COLLAPSED;
    private PanelSlideListener listener;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setPanelSlideListener(PanelSlideListener listener) { this.listener = listener; }

    /** The panel does not slide, so there is no parallax to apply. */
    public void setParalaxOffset(int offset) {}

    public PanelState getPanelState() { return state; }

    public void setPanelState(PanelState newState) {
        View panel = getChildAt(1);
        if (newState == state || panel == null) return;
        state = newState;
        panel.setVisibility(newState == PanelState.HIDDEN ? GONE : VISIBLE);
        if (listener == null) return;
        listener.onPanelSlide(panel, newState == PanelState.EXPANDED ? 1f : 0f);
        if (newState == PanelState.COLLAPSED) listener.onPanelCollapsed(panel);
        else if (newState == PanelState.EXPANDED) listener.onPanelExpanded(panel);
        else listener.onPanelHidden(panel);
    }
}
