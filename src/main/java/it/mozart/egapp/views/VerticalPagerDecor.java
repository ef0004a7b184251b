package it.mozart.egapp.views;

/**
 * Marks a child view of VerticalViewPager as a decor view: it is measured to the whole pager and
 * stays in place while the pages scroll.
 */
interface VerticalPagerDecor {
}
