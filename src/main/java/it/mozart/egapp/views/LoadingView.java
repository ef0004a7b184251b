/*
 * Draws a band of slanted gradient stripes that slide sideways while shown. show and hide fade the
 * view in and out over 350 ms, and the animator field blocks a new fade while one is running.
 * Stripe sizes come from the measured size. A Runnable posted every 16 ms advances the offset and
 * redraws until visible turns false.
 */
package it.mozart.egapp.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.util.AttributeSet;
import android.view.View;

public class LoadingView extends View {
    /**
     * Becomes true when the fade-in starts and false only after the fade-out ends. The redraw loop
     * runs while it is true.
     */
    boolean visible = false;
    float offset;
    float strokeWidth;
    /**
     * Non-null while a fade runs. Both show and hide do nothing until it is cleared.
     */
    ViewPropertyAnimatorCompat animator;
    private Paint paint;
    private int height;
    private float gapWidth;
    private Runnable animationRunnable;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void setupPaint() {
        final int width = getMeasuredWidth();
        this.height = getMeasuredHeight();

        // stroke is 1/30 of the width, gap is 1.5 times the stroke
        this.strokeWidth = width / 30f + 0.5f;
        // For example, a width of 300 px gives a stroke of 10.5 px and a gap of 15.75 px.
        this.gapWidth = this.strokeWidth + this.strokeWidth / 2;

        this.offset = 0;
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.WHITE);
        this.paint.setStrokeWidth(this.strokeWidth);
        // The gradient runs vertically across the view's height, between the two colors.
        this.paint.setShader(new LinearGradient(0, 0, 0, this.height, new int[]{Color.parseColor("#70FDDE00"), Color.parseColor("#00FDDE00")}, null, Shader.TileMode.REPEAT));
        this.animationRunnable = new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    // Wraps at five strokes, which equals two stripe spacings of 2.5 strokes, so
                    // the jump back is not visible. With a 10.5 px stroke it moves 0.85 px per
                    // frame and wraps at 52.5 px.
                    offset = (offset + strokeWidth / 30 + 0.5f) % (strokeWidth * 5);
                    invalidate();
                    // Re-posts only while visible, so the loop stops on the first tick after
                    // hide's fade ends.
                    postDelayed(this, 16);
                }
            }
        };
    }

    public void show() {
        // Runs only from the hidden, idle state. A call during a fade-out is ignored.
        if (!visible && animator == null) {
            this.setupPaint();
            // The Handler uses the calling thread's looper, and the runnable calls invalidate, so
            // show has to run on the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(animationRunnable, 16);

            this.animator = ViewCompat.animate(this)
                    .alpha(1)
                    .setDuration(350)
                    .setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationStart(View view) {
                            visible = true;
                            setVisibility(VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            animator = null;
                        }

                        @Override
                        public void onAnimationCancel(View view) {
                        }
                    });
            this.animator.start();
        }
    }

    public void hide() {
        // A hide during the fade-in is ignored, because animator stays set until that fade ends.
        if (this.visible && animator == null) {
            this.animator = ViewCompat.animate(this)
                    .alpha(0)
                    .setDuration(350)
                    .setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationStart(View view) {
                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            setVisibility(GONE);
                            visible = false;
                            animator = null;
                        }

                        @Override
                        public void onAnimationCancel(View view) {
                        }
                    });
            this.animator.start();
        }
    }

    public boolean isShowing() {
        // True during either fade as well as while fully shown.
        return this.animator != null || this.visible;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Stripes start 2.5 strokes apart. Each runs from 16 px above the top down to the bottom,
        // shifted left by the view's height, so it slants. Together the 25 stripes span 60
        // strokes, about twice the width.
        for (int i = 0; i < 25; i++) {
            canvas.drawLine(
                    i * strokeWidth * 2.5f - offset, -16, i * 2.5f * strokeWidth - height - offset, height, paint
            );
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each measure pass recomputes the sizes and resets offset to 0.
        this.setupPaint();
    }

}
