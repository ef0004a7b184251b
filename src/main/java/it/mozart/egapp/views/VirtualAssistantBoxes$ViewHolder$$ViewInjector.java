/*
 * Fills a box row's view holder from a source view through ButterKnife's Finder, and clears it
 * again: inject looks up six ids and casts each view to its field's widget type, and reset nulls
 * the same six fields so the holder no longer refers to those views.
 */
package it.mozart.egapp.views;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import it.eglab.egapp.R;

public class VirtualAssistantBoxes$ViewHolder$$ViewInjector {
  /**
   * Binds the six views of a box row; a missing id fails with the field name in the message.
   */
  public static void inject(Finder finder, VirtualAssistantBoxes.ViewHolder target, Object source) {
    target.type = (ImageView) finder.findRequiredView(source, R.id.item_box_image, "field 'type'");
    target.conf = (TextView) finder.findRequiredView(source, R.id.item_box_text_conf, "field 'conf'");
    target.scadenza = (TextView) finder.findRequiredView(source, R.id.item_box_text_scadenza_date, "field 'scadenza'");
    target.ditta = (TextView) finder.findRequiredView(source, R.id.item_box_text_ditta, "field 'ditta'");
    target.expiry = (ImageView) finder.findRequiredView(source, R.id.item_box_expiry, "field 'expiry'");
    // The view with the item_box_layout id is cast to Button, so the row layout must use a Button
    // there or injection fails with a ClassCastException.
    target.layout = (Button) finder.findRequiredView(source, R.id.item_box_layout, "field 'layout'");
  }

  public static void reset(VirtualAssistantBoxes.ViewHolder target) {
    target.type = null;
    target.conf = null;
    target.scadenza = null;
    target.ditta = null;
    target.expiry = null;
    target.layout = null;
  }
}
