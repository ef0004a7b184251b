package it.mozart.egapp.views;

interface PagerTag {
}
