package it.mozart.egapp.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import com.mobsandgeeks.adapters.Sectionizer;
import com.mobsandgeeks.adapters.SimpleSectionAdapter;

/**
 * Wraps the boxes adapter so only section header rows, not the item rows, get the click listener
 * and a fixed height.
 */
class ClickableBoxesAdapterWrapper extends SimpleSectionAdapter {
    final VirtualAssistantBoxes boxes;
    private View.OnClickListener clickListener;
    private int clickViewId;

    public ClickableBoxesAdapterWrapper(VirtualAssistantBoxes boxes, Context context, BaseAdapter adapterToWrap, int sectionHeaderLayoutId, int sectionTitleTextViewId, int clickViewId, Sectionizer<?> labelFormatter, View.OnClickListener clickListener) {
      super(context, adapterToWrap, sectionHeaderLayoutId, sectionTitleTextViewId, labelFormatter);
      this.boxes = boxes;
      this.clickViewId = clickViewId;
      this.clickListener = clickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      View view = super.getView(position, convertView, parent);
      // Header rows are told apart by comparing their class with the sample section view; item
      // rows are returned unchanged.
      if(view.getClass() == boxes.sectionView.getClass()) {
        view.findViewById(clickViewId).setOnClickListener(clickListener);

        // Row height is 30 dp converted to pixels through the screen density, for example 30 × 2.0
        // = 60 px.
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)(30 * boxes.density)));
      }

      return view;
    }

}
