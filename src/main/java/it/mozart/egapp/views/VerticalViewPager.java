/*
 * Stacks PagerAdapter pages top to bottom in one vertically scrolled ViewGroup and switches pages
 * by drag, fling or setCurrentItem. populate keeps ItemInfo records for a window around
 * currentItem, asking the adapter to create and destroy items, and calculatePageOffsets gives each
 * a top offset measured in client heights, which onMeasure and onLayout turn into sizes and
 * positions. Vertical touch travel is intercepted, applied by performDrag and resolved on release
 * by determineTargetPage; a Scroller then settles on the target, driven one animation frame at a
 * time by scrollStep. completeScroll closes every settle and rebuilds the window, and a
 * ViewPager.OnPageChangeListener hears of selection, progress and state changes.
 */
package it.mozart.egapp.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Vertical pager of the calendar's dose times: one page per dose time, paged by vertical swipes.
 * The adapter's page width is read as a fraction of the height.
 */
public class VerticalViewPager extends ViewGroup {
  static final int[] LAYOUT_ATTRS = {android.R.attr.layout_gravity};

  /**
   * Settle animations never last longer than this, whatever the distance or velocity.
   */
  private static final int MAX_SETTLE_DURATION = 600; // ms
  private static final int MIN_DISTANCE_FOR_FLING = 25; // dips

  /**
   * Ease-out curve (t - 1)^5 + 1: half the time covers 96.875% of the distance.
   */
  private static final Interpolator INTERPOLATOR = new Interpolator() {
    public float getInterpolation(float t) {
      t -= 1.0f;
      return t * t * t * t * t + 1.0f;
    }
  };

  PagerAdapter adapter;
  int currentItem;

  /**
   * Live item records sorted by position; offset and widthFactor count in client heights.
   */
  private final ArrayList<ItemInfo> items = new ArrayList<>();
  private final ArrayList<View> drawingOrderedChildren = new ArrayList<>();
  private final ViewPositionComparator drawOrderComparator = new ViewPositionComparator();
  private boolean drawingOrderDirty = true;
  private PagerDataSetObserver observer;
  private Scroller scroller;
  /**
   * Pages kept above and below currentItem; populate also extends the window downward to fill a
   * screen.
   */
  private int offscreenPageLimit = 1;
  /**
   * Scroll bounds in client heights, set from page 0 and the last page when they are loaded; the
   * float extremes leave a side unbounded.
   */
  private float firstOffset = -Float.MAX_VALUE;
  private float lastOffset = Float.MAX_VALUE;
  private boolean firstLayout = true;
  private boolean inLayout;
  /**
   * Set between a drag release and the end of its settle; populate(int) then only updates
   * currentItem.
   */
  private boolean populatePending;

  private boolean isBeingDragged;
  private boolean isUnableToDrag;
  private int touchSlop;
  private float lastMotionY;
  private float initialMotionX;
  private float initialMotionY;
  private int activePointerId = -1;
  private VelocityTracker velocityTracker;
  private int minimumVelocity;
  private int maximumVelocity;
  private int flingDistance;
  private int scrollState = ViewPager.SCROLL_STATE_IDLE;

  private ViewPager.OnPageChangeListener pageChangeListener;

  /**
   * Frame-by-frame settle driver: follows the scroller's y, reports it, reposts itself while the
   * scroller runs and calls completeScroll when it stops.
   */
  private final Runnable scrollStep = new Runnable() {
    @Override
    public void run() {
      if (scroller.computeScrollOffset()) {
        int y = scroller.getCurrY();
        if (y != getScrollY()) {
          scrollTo(getScrollX(), y);
          pageScrolled(y);
        }
        ViewCompat.postOnAnimation(VerticalViewPager.this, this);
      } else {
        completeScroll();
      }
    }
  };

  public VerticalViewPager(Context context) {
    super(context);
    init(context);
  }

  public VerticalViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context context) {
    setFocusable(true);
    setChildrenDrawingOrderEnabled(true);
    scroller = new Scroller(context, INTERPOLATOR);
    ViewConfiguration configuration = ViewConfiguration.get(context);
    float density = context.getResources().getDisplayMetrics().density;
    touchSlop = configuration.getScaledPagingTouchSlop();
    minimumVelocity = configuration.getScaledMinimumFlingVelocity();
    maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    // Minimum fling travel in pixels; at density 3 it is 75.
    flingDistance = (int) (MIN_DISTANCE_FOR_FLING * density);
    ViewCompat.setAccessibilityDelegate(this, new VerticalAccessibilityDelegate(this));
  }

  public void setAdapter(PagerAdapter newAdapter) {
    // The old adapter's items are destroyed in one update batch and page children removed, leaving
    // decor children; scroll and current item go back to 0.
    if (adapter != null) {
      adapter.unregisterDataSetObserver(observer);
      adapter.startUpdate(this);
      for (ItemInfo ii : items) {
        adapter.destroyItem(this, ii.position, ii.item);
      }
      adapter.finishUpdate(this);
      items.clear();
      for (int i = getChildCount() - 1; i >= 0; i--) {
        if (!((VerticalLayoutParams) getChildAt(i).getLayoutParams()).isDecor) {
          removeViewAt(i);
        }
      }
      currentItem = 0;
      scrollTo(0, 0);
    }
    adapter = newAdapter;
    if (adapter != null) {
      if (observer == null) {
        observer = new PagerDataSetObserver(this);
      }
      adapter.registerDataSetObserver(observer);
      populatePending = false;
      // A pager already laid out is repopulated at once; otherwise the pages appear in the coming
      // measure pass. Either way the next layout jumps to currentItem.
      boolean wasFirstLayout = firstLayout;
      firstLayout = true;
      if (!wasFirstLayout) {
        populate();
      } else {
        requestLayout();
      }
    }
  }

  public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
    pageChangeListener = listener;
  }

  /**
   * Jumps to the item before the first layout, scrolls smoothly to it afterwards.
   */
  public void setCurrentItem(int item) {
    populatePending = false;
    setCurrentItemInternal(item, !firstLayout, false, 0);
  }

  /**
   * Unlike setCurrentItem(int), the caller chooses whether to animate; before the first layout the
   * choice has no effect because the item is only recorded.
   */
  public void setCurrentItem(int item, boolean smooth) {
    populatePending = false;
    setCurrentItemInternal(item, smooth, false, 0);
  }

  /**
   * Clamps the item into the adapter's range and ignores a repeat of the current one unless always
   * is set. Before the first layout it only records the item; afterwards populate builds the
   * target's page first so scrollToItemInternal can read its offset.
   */
  private void setCurrentItemInternal(int item, boolean smooth, boolean always, int velocity) {
    if (adapter == null || adapter.getCount() <= 0) {
      return;
    }
    if (!always && currentItem == item && items.size() != 0) {
      return;
    }
    item = Math.max(0, Math.min(item, adapter.getCount() - 1));
    if (item > currentItem + offscreenPageLimit || item < currentItem - offscreenPageLimit) {
      // The pages left behind stay until the scroll ends.
      for (ItemInfo ii : items) {
        ii.scrolling = true;
      }
    }
    boolean dispatchSelected = currentItem != item;
    if (firstLayout) {
      currentItem = item;
      if (dispatchSelected && pageChangeListener != null) {
        pageChangeListener.onPageSelected(item);
      }
      requestLayout();
    } else {
      populate(item);
      scrollToItemInternal(item, smooth, velocity, dispatchSelected);
    }
  }

  /**
   * destY clamps the target's offset into the scroll bounds: height 800, offset 2.5 and lastOffset
   * 2.0 give 1600. The listener is notified after a smooth scroll starts, or before an instant
   * jump.
   */
  private void scrollToItemInternal(int item, boolean smooth, int velocity, boolean dispatchSelected) {
    ItemInfo curInfo = infoForPosition(item);
    int destY = 0;
    if (curInfo != null) {
      destY = (int) (getClientHeight() * Math.max(firstOffset, Math.min(curInfo.offset, lastOffset)));
    }
    if (smooth) {
      smoothScrollTo(destY, velocity);
      if (dispatchSelected && pageChangeListener != null) {
        pageChangeListener.onPageSelected(item);
      }
    } else {
      if (dispatchSelected && pageChangeListener != null) {
        pageChangeListener.onPageSelected(item);
      }
      completeScroll();
      scrollTo(0, destY);
      pageScrolled(destY);
    }
  }

  private void smoothScrollTo(int y, int velocity) {
    if (getChildCount() == 0) {
      return;
    }
    int sy = getScrollY();
    int dy = y - sy;
    if (dy == 0) {
      completeScroll();
      populate();
      setScrollState(ViewPager.SCROLL_STATE_IDLE);
      return;
    }
    setScrollState(ViewPager.SCROLL_STATE_SETTLING);
    int duration;
    velocity = Math.abs(velocity);
    if (velocity > 0) {
      // Velocity gives four times the travel time: 240 px at 1200 px/s is 4 * 200 = 800 ms, capped
      // to 600. Without it, 400 px with 800 px pages of factor 1 gives (0.5 + 1) * 100 = 150 ms.
      duration = 4 * Math.round(1000f * Math.abs(dy) / velocity);
    } else {
      float pageHeight = getClientHeight() * adapter.getPageWidth(currentItem);
      duration = (int) ((Math.abs(dy) / pageHeight + 1) * 100);
    }
    scroller.startScroll(0, sy, 0, dy, Math.min(duration, MAX_SETTLE_DURATION));
    removeCallbacks(scrollStep);
    ViewCompat.postOnAnimation(this, scrollStep);
  }

  /**
   * Called at every settle's end and before instant jumps. A running settle is aborted, which
   * moves the scroller to its final y, and the view jumps there; if a settle ran or any scrolling
   * flags were set, the flags are cleared, the state goes idle and the window is rebuilt.
   */
  private void completeScroll() {
    boolean needPopulate = scrollState == ViewPager.SCROLL_STATE_SETTLING;
    if (needPopulate) {
      scroller.abortAnimation();
      removeCallbacks(scrollStep);
      int y = scroller.getCurrY();
      if (y != getScrollY()) {
        scrollTo(getScrollX(), y);
        pageScrolled(y);
      }
    }
    populatePending = false;
    for (ItemInfo ii : items) {
      if (ii.scrolling) {
        needPopulate = true;
        ii.scrolling = false;
      }
    }
    if (needPopulate) {
      setScrollState(ViewPager.SCROLL_STATE_IDLE);
      populate();
    }
  }

  private void setScrollState(int newState) {
    // Only actual changes reach onPageScrollStateChanged.
    if (scrollState == newState) {
      return;
    }
    scrollState = newState;
    if (pageChangeListener != null) {
      pageChangeListener.onPageScrollStateChanged(newState);
    }
  }

  /**
   * After a data change each record asks the adapter for its item's position: POSITION_NONE
   * destroys it, a new position is stored, and the current item follows its page or is clamped
   * into the new count. Any change, or a window smaller than both 2 * limit + 1 and the count,
   * repopulates with an instant scroll to the current item.
   */
  void dataSetChanged() {
    int count = adapter.getCount();
    boolean needPopulate = items.size() < offscreenPageLimit * 2 + 1 && items.size() < count;
    int newCurrItem = currentItem;
    adapter.startUpdate(this);
    for (int i = 0; i < items.size(); i++) {
      ItemInfo ii = items.get(i);
      int newPos = adapter.getItemPosition(ii.item);
      if (newPos == PagerAdapter.POSITION_UNCHANGED) {
        continue;
      }
      if (newPos == PagerAdapter.POSITION_NONE) {
        // i-- revisits this index, now holding the next record.
        items.remove(i--);
        adapter.destroyItem(this, ii.position, ii.item);
        needPopulate = true;
        if (currentItem == ii.position) {
          newCurrItem = Math.max(0, Math.min(currentItem, count - 1));
        }
      } else if (ii.position != newPos) {
        if (ii.position == currentItem) {
          newCurrItem = newPos;
        }
        ii.position = newPos;
        needPopulate = true;
      }
    }
    adapter.finishUpdate(this);
    if (needPopulate) {
      setCurrentItemInternal(newCurrItem, false, true, 0);
      requestLayout();
    }
  }

  void populate() {
    populate(currentItem);
  }

  /**
   * Keeps the pages from offscreenPageLimit before the current item up to offscreenPageLimit
   * after it, and at least a screen's height of them, and lays their offsets out from the current
   * one.
   */
  void populate(int newCurrentItem) {
    ItemInfo oldCurInfo = null;
    // The previous current record is kept so its offset anchors the new current one's.
    if (currentItem != newCurrentItem) {
      oldCurInfo = infoForPosition(currentItem);
      currentItem = newCurrentItem;
    }
    if (adapter == null || populatePending) {
      return;
    }
    adapter.startUpdate(this);
    int count = adapter.getCount();
    int startPos = Math.max(0, currentItem - offscreenPageLimit);
    int endPos = Math.min(count - 1, currentItem + offscreenPageLimit);
    float shown = 0;
    // Adds pages below until their factors sum to a full screen: current 3, factors 0.25 and limit
    // 1 give a window of 2 to 6.
    for (int pos = currentItem; pos < count && shown < 1; pos++) {
      shown += adapter.getPageWidth(pos);
      endPos = Math.max(endPos, pos);
    }
    // Records outside the window are destroyed unless a long jump marked them scrolling.
    for (int i = items.size() - 1; i >= 0; i--) {
      ItemInfo ii = items.get(i);
      if ((ii.position < startPos || ii.position > endPos) && !ii.scrolling) {
        items.remove(i);
        adapter.destroyItem(this, ii.position, ii.item);
      }
    }
    ItemInfo curItem = null;
    int index = 0;
    // Merges the window into the sorted records, creating items only for missing positions.
    for (int pos = startPos; pos <= endPos; pos++) {
      while (index < items.size() && items.get(index).position < pos) {
        index++;
      }
      ItemInfo ii = index < items.size() && items.get(index).position == pos ? items.get(index) : addNewItem(pos, index);
      if (pos == currentItem) {
        curItem = ii;
      }
      index++;
    }
    if (curItem != null) {
      calculatePageOffsets(curItem, oldCurInfo);
    }
    adapter.setPrimaryItem(this, currentItem, curItem != null ? curItem.item : null);
    adapter.finishUpdate(this);

    // Page params receive the height factor that onMeasure uses and the page position.
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      VerticalLayoutParams lp = (VerticalLayoutParams) child.getLayoutParams();
      ItemInfo ii = lp.isDecor ? null : infoForChild(child);
      if (ii != null) {
        lp.weight = ii.widthFactor;
        lp.position = ii.position;
      }
    }
    drawingOrderDirty = true;
  }

  private ItemInfo addNewItem(int position, int index) {
    ItemInfo ii = new ItemInfo();
    ii.position = position;
    ii.item = adapter.instantiateItem(this, position);
    ii.widthFactor = adapter.getPageWidth(position);
    items.add(index, ii);
    return ii;
  }

  /**
   * Anchors the new current record at the old one's offset plus or minus the heights between them,
   * then assigns offsets outward in both directions, adding in heights of positions with no
   * record.
   */
  private void calculatePageOffsets(ItemInfo curItem, ItemInfo oldCurInfo) {
    if (oldCurInfo != null && oldCurInfo != curItem) {
      float offset = oldCurInfo.offset;
      for (int pos = oldCurInfo.position; pos < curItem.position; pos++) {
        offset += adapter.getPageWidth(pos);
      }
      for (int pos = oldCurInfo.position; pos > curItem.position; pos--) {
        offset -= adapter.getPageWidth(pos - 1);
      }
      curItem.offset = offset;
    }
    int count = adapter.getCount();
    int curIndex = items.indexOf(curItem);
    firstOffset = curItem.position == 0 ? curItem.offset : -Float.MAX_VALUE;
    // lastOffset puts the bottom of the last page at the bottom of the client area: offset 4.0 and
    // factor 0.5 give 3.5.
    lastOffset = curItem.position == count - 1 ? curItem.offset + curItem.widthFactor - 1 : Float.MAX_VALUE;
    float offset = curItem.offset;
    int pos = curItem.position;
    for (int i = curIndex - 1; i >= 0; i--) {
      ItemInfo ii = items.get(i);
      while (--pos > ii.position) {
        offset -= adapter.getPageWidth(pos);
      }
      offset -= ii.widthFactor;
      ii.offset = offset;
      if (ii.position == 0) {
        firstOffset = offset;
      }
    }
    offset = curItem.offset + curItem.widthFactor;
    pos = curItem.position;
    for (int i = curIndex + 1; i < items.size(); i++) {
      ItemInfo ii = items.get(i);
      while (++pos < ii.position) {
        offset += adapter.getPageWidth(pos);
      }
      ii.offset = offset;
      offset += ii.widthFactor;
      if (ii.position == count - 1) {
        lastOffset = ii.offset + ii.widthFactor - 1;
      }
    }
  }

  private ItemInfo infoForChild(View child) {
    for (ItemInfo ii : items) {
      if (adapter.isViewFromObject(child, ii.item)) {
        return ii;
      }
    }
    return null;
  }

  private ItemInfo infoForPosition(int position) {
    for (ItemInfo ii : items) {
      if (ii.position == position) {
        return ii;
      }
    }
    return null;
  }

  /**
   * The page whose bottom edge lies below the view's top; the last record if scrolled past all, so
   * items must hold at least one record.
   */
  private ItemInfo infoForCurrentScrollPosition() {
    int height = getClientHeight();
    float scrollOffset = height > 0 ? (float) getScrollY() / height : 0;
    for (ItemInfo ii : items) {
      if (scrollOffset < ii.offset + ii.widthFactor) {
        return ii;
      }
    }
    return items.get(items.size() - 1);
  }

  private int getClientHeight() {
    return getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
  }

  /**
   * Progress is the fraction of that page scrolled past: height 800, y 1000 and a page at offset
   * 1.0 with factor 0.5 give (1.25 - 1.0) / 0.5 = 0.5, reported with 400 px. Decor views are
   * shifted so their top stays at paddingTop on screen.
   */
  private void pageScrolled(int ypos) {
    if (items.size() == 0 || getClientHeight() <= 0) {
      return;
    }
    ItemInfo ii = infoForCurrentScrollPosition();
    int height = getClientHeight();
    float pageOffset = ((float) ypos / height - ii.offset) / ii.widthFactor;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (((VerticalLayoutParams) child.getLayoutParams()).isDecor) {
        child.offsetTopAndBottom(ypos + getPaddingTop() - child.getTop());
      }
    }
    if (pageChangeListener != null) {
      pageChangeListener.onPageScrolled(ii.position, pageOffset, (int) (pageOffset * height));
    }
  }

  /**
   * Whether the pager can scroll up (negative direction) or down (positive).
   */
  boolean canScrollInDirection(int direction) {
    if (adapter == null) {
      return false;
    }
    // Compares scrollY with the bounds in pixels; an unloaded end leaves its bound at a float
    // extreme, which the int cast clamps, so that side reads as scrollable.
    int height = getClientHeight();
    if (direction < 0) {
      return getScrollY() > (int) (height * firstOffset);
    } else if (direction > 0) {
      return getScrollY() < (int) (height * lastOffset);
    }
    return false;
  }

  @Override
  public boolean canScrollVertically(int direction) {
    // Routes the standard View query to canScrollInDirection.
    return canScrollInDirection(direction);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    firstLayout = true;
  }

  @Override
  protected void onDetachedFromWindow() {
    removeCallbacks(scrollStep);
    scroller.abortAnimation();
    super.onDetachedFromWindow();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Offsets scale with the height, so a height change ends any settle and makes the next layout
    // jump to the current item again.
    if (h != oldh) {
      completeScroll();
      firstLayout = true;
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Page heights are the client height times the weight, e.g. 0.5 of 800 is 400 px; decor views
    // take the full client height, and every child takes the full client width.
    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    int childWidthSize = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    int childHeightSize = getClientHeight();
    inLayout = true;
    populate();
    inLayout = false;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }
      VerticalLayoutParams lp = (VerticalLayoutParams) child.getLayoutParams();
      int height = lp.isDecor ? childHeightSize : (int) (childHeightSize * lp.weight);
      child.measure(MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
      lp.needsMeasure = false;
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int childWidth = r - l - getPaddingLeft() - getPaddingRight();
    int childHeight = b - t - getPaddingTop() - getPaddingBottom();
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }
      VerticalLayoutParams lp = (VerticalLayoutParams) child.getLayoutParams();
      if (lp.needsMeasure) {
        lp.needsMeasure = false;
        int height = lp.isDecor ? childHeight : (int) (childHeight * lp.weight);
        child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
      }
      // A page's top is its offset times the client height, e.g. 1.5 of 800 is paddingTop + 1200;
      // decor tops follow scrollY.
      int childTop = getPaddingTop();
      if (lp.isDecor) {
        childTop += getScrollY();
      } else {
        ItemInfo ii = infoForChild(child);
        if (ii == null) {
          continue;
        }
        childTop += (int) (childHeight * ii.offset);
      }
      child.layout(getPaddingLeft(), childTop, getPaddingLeft() + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
    }
    // The first layout lands on currentItem instantly and without the selected callback.
    if (firstLayout) {
      scrollToItemInternal(currentItem, false, 0, false);
    }
    firstLayout = false;
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    if (!checkLayoutParams(params)) {
      params = generateLayoutParams(params);
    }
    VerticalLayoutParams lp = (VerticalLayoutParams) params;
    // Decor status comes from the params or from implementing VerticalPagerDecor; params of other
    // types are replaced by defaults.
    lp.isDecor |= child instanceof VerticalPagerDecor;
    // During onMeasure's populate, pages are added without a new layout request and flagged for
    // measuring.
    if (inLayout) {
      lp.needsMeasure = true;
      addViewInLayout(child, index, params);
    } else {
      super.addView(child, index, params);
    }
  }

  @Override
  public void onViewAdded(View child) {
    drawingOrderDirty = true;
  }

  @Override
  public void onViewRemoved(View child) {
    drawingOrderDirty = true;
  }

  /**
   * Pages are drawn in position order, decor views over them.
   */
  @Override
  protected int getChildDrawingOrder(int childCount, int i) {
    // The sorted order is cached until drawingOrderDirty is set or the child count changes;
    // childIndex maps each sorted slot back to a child index.
    if (drawingOrderDirty || drawingOrderedChildren.size() != childCount) {
      drawingOrderedChildren.clear();
      for (int c = 0; c < childCount; c++) {
        View child = getChildAt(c);
        ((VerticalLayoutParams) child.getLayoutParams()).childIndex = c;
        drawingOrderedChildren.add(child);
      }
      Collections.sort(drawingOrderedChildren, drawOrderComparator);
      drawingOrderDirty = false;
    }
    return ((VerticalLayoutParams) drawingOrderedChildren.get(i).getLayoutParams()).childIndex;
  }

  @Override
  protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
    return new VerticalLayoutParams();
  }

  @Override
  protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
    return generateDefaultLayoutParams();
  }

  @Override
  protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof VerticalLayoutParams && super.checkLayoutParams(p);
  }

  @Override
  public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new VerticalLayoutParams(getContext(), attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // UP and CANCEL end tracking; after DOWN, a started drag keeps the gesture and a gesture
    // judged horizontal is left to the children.
    int action = ev.getActionMasked();
    if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
      resetTouch();
      return false;
    }
    if (action != MotionEvent.ACTION_DOWN) {
      if (isBeingDragged) {
        return true;
      }
      if (isUnableToDrag) {
        return false;
      }
    }
    if (action == MotionEvent.ACTION_DOWN) {
      lastMotionY = initialMotionY = ev.getY();
      initialMotionX = ev.getX();
      activePointerId = ev.getPointerId(0);
      isUnableToDrag = false;
      scroller.computeScrollOffset();
      // A DOWN during a settle with more than touchSlop still to go stops the page under the
      // finger and begins a drag at once.
      if (scrollState == ViewPager.SCROLL_STATE_SETTLING && Math.abs(scroller.getFinalY() - scroller.getCurrY()) > touchSlop) {
        // Catches the settling page under the finger.
        scroller.abortAnimation();
        removeCallbacks(scrollStep);
        populatePending = false;
        populate();
        startDrag();
      } else {
        completeScroll();
        isBeingDragged = false;
      }
    } else if (action == MotionEvent.ACTION_MOVE) {
      int index = ev.findPointerIndex(activePointerId);
      if (index >= 0) {
        float y = ev.getY(index);
        float yDiff = Math.abs(y - lastMotionY);
        float xDiff = Math.abs(ev.getX(index) - initialMotionX);
        // A drag needs vertical travel past the slop and more than twice the horizontal;
        // horizontal travel past the slop gives up the gesture.
        if (yDiff > touchSlop && yDiff * 0.5f > xDiff) {
          startDrag();
          // The reference y moves to the slop's edge so the drag skips the slop: start 200, slop
          // 24, y 250 gives 224 and a 26 px scroll.
          lastMotionY = y - initialMotionY > 0 ? initialMotionY + touchSlop : initialMotionY - touchSlop;
        } else if (xDiff > touchSlop) {
          isUnableToDrag = true;
        }
        if (isBeingDragged) {
          performDrag(y);
        }
      }
    }
    trackVelocity(ev);
    return isBeingDragged;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // Events are declined while there are no pages.
    if (adapter == null || adapter.getCount() == 0 || items.size() == 0) {
      return false;
    }
    trackVelocity(ev);
    int index = ev.findPointerIndex(activePointerId);
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        scroller.abortAnimation();
        removeCallbacks(scrollStep);
        populatePending = false;
        populate();
        lastMotionY = initialMotionY = ev.getY();
        initialMotionX = ev.getX();
        activePointerId = ev.getPointerId(0);
        break;
      case MotionEvent.ACTION_MOVE:
        if (index < 0) {
          break;
        }
        if (!isBeingDragged) {
          float yDiff = Math.abs(ev.getY(index) - lastMotionY);
          float xDiff = Math.abs(ev.getX(index) - initialMotionX);
          // Here a drag needs only more vertical than horizontal travel beyond the slop.
          if (yDiff > touchSlop && yDiff > xDiff) {
            startDrag();
            lastMotionY = ev.getY(index) - initialMotionY > 0 ? initialMotionY + touchSlop : initialMotionY - touchSlop;
          }
        }
        if (isBeingDragged) {
          performDrag(ev.getY(index));
        }
        break;
      case MotionEvent.ACTION_UP:
        if (isBeingDragged && index >= 0) {
          // On release the target comes from velocity in px/s capped at maximumVelocity, total
          // travel and the fraction of the page scrolled past; populatePending holds the pages
          // until the settle ends, and always lets the same page snap back.
          velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
          int velocity = (int) velocityTracker.getYVelocity(activePointerId);
          populatePending = true;
          ItemInfo ii = infoForCurrentScrollPosition();
          float pageOffset = ((float) getScrollY() / getClientHeight() - ii.offset) / ii.widthFactor;
          int totalDelta = (int) (ev.getY(index) - initialMotionY);
          setCurrentItemInternal(determineTargetPage(ii.position, pageOffset, velocity, totalDelta), true, true, velocity);
        }
        resetTouch();
        break;
      case MotionEvent.ACTION_CANCEL:
        if (isBeingDragged) {
          scrollToItemInternal(currentItem, true, 0, false);
        }
        resetTouch();
        break;
    }
    return true;
  }

  private void startDrag() {
    isBeingDragged = true;
    if (getParent() != null) {
      getParent().requestDisallowInterceptTouchEvent(true);
    }
    setScrollState(ViewPager.SCROLL_STATE_DRAGGING);
  }

  /**
   * Upward finger motion scrolls down. The scroll is clamped from the first record's top to the
   * last record's bottom less a screen, never below the top bound, and the fraction lost to the
   * int cast is carried into lastMotionY.
   */
  private void performDrag(float y) {
    float scrollY = getScrollY() + lastMotionY - y;
    lastMotionY = y;
    int height = getClientHeight();
    ItemInfo first = items.get(0);
    ItemInfo last = items.get(items.size() - 1);
    float topBound = height * first.offset;
    float bottomBound = Math.max(topBound, height * (last.offset + last.widthFactor - 1));
    scrollY = Math.max(topBound, Math.min(scrollY, bottomBound));
    lastMotionY += scrollY - (int) scrollY;
    scrollTo(getScrollX(), (int) scrollY);
    pageScrolled((int) scrollY);
  }

  /**
   * A fling past flingDistance and minimumVelocity picks the page at the top edge when the finger
   * moved down and the next one when it moved up. Otherwise progress rounds up past 0.6 when
   * moving forward from currentItem and past 0.4 when behind it: page 3 at 0.5 with currentItem 4
   * gives (int) 1.1, so page 4. The result stays within the held positions.
   */
  private int determineTargetPage(int currentPage, float pageOffset, int velocity, int deltaY) {
    int targetPage;
    if (Math.abs(deltaY) > flingDistance && Math.abs(velocity) > minimumVelocity) {
      targetPage = velocity > 0 ? currentPage : currentPage + 1;
    } else {
      float truncator = currentPage >= currentItem ? 0.4f : 0.6f;
      targetPage = currentPage + (int) (pageOffset + truncator);
    }
    return Math.max(items.get(0).position, Math.min(targetPage, items.get(items.size() - 1).position));
  }

  private void trackVelocity(MotionEvent ev) {
    // Lazily obtained; every event reaching this call is added.
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
    velocityTracker.addMovement(ev);
  }

  private void resetTouch() {
    // Ends drag tracking and returns the tracker to its pool.
    isBeingDragged = false;
    isUnableToDrag = false;
    activePointerId = -1;
    if (velocityTracker != null) {
      velocityTracker.recycle();
      velocityTracker = null;
    }
  }
}
