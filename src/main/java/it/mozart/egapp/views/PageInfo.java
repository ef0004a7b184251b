package it.mozart.egapp.views;

class PageInfo {
    Object item;
    int position;
    boolean scrolling;
    float offset;
    float widthFactor;
}
