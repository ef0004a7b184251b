package it.mozart.egapp.views;

/**
 * Page change callbacks of {@link SmoothScrollViewPager},
 * also reporting the scroll offset in pixels.
 */
public interface PageChangeListener {
	public void onPageSelected(int position);
	/**
	 * offsetFromStart is a fraction of a page; the calendar treats 0 to 0.5 as still on position.
	 */
	public void onPageScrolled(int position, float offsetFromStart, int scrollOffset);
	public void onScrollStateChanged(int state);
}
