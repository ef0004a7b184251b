package it.mozart.egapp.menu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.balysv.materialmenu.MaterialMenuDrawable;

import it.eglab.egapp.R;

/**
 * Slide-in side menu. init() moves the activity's content into this layout, over a container that
 * holds the menu fragment; opening slides the content to the right and uncovers the menu. While it
 * slides, the shadow over the menu fades and the toolbar icon turns from burger to arrow.
 */
public class TaaskySlider extends FrameLayout {

    private static final String MENU_TAG = "TaaskySlider.menu";
    /** Part of the width that the content moves aside when the menu is open. */
    private static final float OPEN_WIDTH = 0.8f;
    private static final long DURATION = 300;

    private static ImageView shadow;

    private final FragmentActivity activity;
    private View content;
    private Fragment fragmentMenu;
    private MaterialMenuDrawable toolbarIcon;
    private TransitionState state = TransitionState.CLOSE;
    private float offset = 0f;
    private ValueAnimator animator;

    public TaaskySlider(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * The shadow laid over the menu; it is opaque while the menu is closed.
     */
    public static void setShadow(ImageView menuShadow) {
        shadow = menuShadow;
        shadow.setAlpha(1f);
    }

    public void init() {
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        content = root.getChildAt(0);
        root.removeView(content);
        // the content takes the touches it does not use itself, so none reach the menu beneath it
        content.setClickable(true);

        FrameLayout menuContainer = new FrameLayout(activity);
        menuContainer.setId(R.id.slider_menu);
        addView(menuContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(content);
        root.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(Fragment menu) {
        fragmentMenu = menu;
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.slider_menu, menu, MENU_TAG).commit();
    }

    /**
     * After the activity is recreated, the fragment manager has put the menu back by itself.
     */
    public void restoreMenu() {
        fragmentMenu = activity.getSupportFragmentManager().findFragmentByTag(MENU_TAG);
    }

    public Fragment getFragmentMenu() {
        return fragmentMenu;
    }

    public void setToolbarIcon(MaterialMenuDrawable icon) {
        toolbarIcon = icon;
        applyOffset(offset);
    }

    public TransitionState getState() {
        return state;
    }

    public void toggle() {
        if (state == TransitionState.OPEN || state == TransitionState.OPENING)
            slideTo(0f);
        else
            slideTo(1f);
    }

    public void close() {
        if (state != TransitionState.CLOSE)
            slideTo(0f);
    }

    private void slideTo(final float target) {
        if (animator != null)
            animator.cancel();
        state = target == 1f ? TransitionState.OPENING : TransitionState.CLOSING;
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    applyOffset(target);
                    state = target == 1f ? TransitionState.OPEN : TransitionState.CLOSE;
                }
            }
        });
        animator.start();
    }

    private void applyOffset(float value) {
        offset = value;
        content.setTranslationX(value * OPEN_WIDTH * getWidth());
        if (shadow != null)
            shadow.setAlpha(1f - value);
        if (toolbarIcon != null)
            toolbarIcon.setIconState(value < 0.5f ? MaterialMenuDrawable.IconState.BURGER : MaterialMenuDrawable.IconState.ARROW);
    }
}
