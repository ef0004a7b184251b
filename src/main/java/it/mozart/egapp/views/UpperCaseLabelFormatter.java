/*
 * Gives the section header text for each box in the sectioned boxes list: the box's name,
 * upper-cased with Italian locale rules.
 */
package it.mozart.egapp.views;

import com.mobsandgeeks.adapters.Sectionizer;
import it.mozart.egapp.localdata.Confezione;

import java.util.Locale;

class UpperCaseLabelFormatter implements Sectionizer<Confezione> {

    final VirtualAssistantBoxes boxes;

    UpperCaseLabelFormatter(VirtualAssistantBoxes boxes) {
      this.boxes = boxes;
    }

    @Override
    public String getSectionTitleForItem(Confezione value) {
      return value.getName().toUpperCase(Locale.ITALIAN);
    }

}
