package it.mozart.egapp.views;

interface VerticalPagerDecor {
}
