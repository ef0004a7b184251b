/*
 * Callback that receives a page view and a float position to transform it.
 */
package it.mozart.egapp.views;

import android.view.View;

public interface PageTransformer {
    public void transformPage(View page, float position);
}
