package it.mozart.egapp.views;

import it.mozart.egapp.localdata.Confezione;

import java.util.Locale;

/**
 * Label formatter that shows each box name in upper case.
 */
class UpperCaseLabelFormatter implements com.b.a.a_2<Confezione> {

    final VirtualAssistantBoxes boxes;

    UpperCaseLabelFormatter(VirtualAssistantBoxes boxes) {
      this.boxes = boxes;
    }

    @Override
    public String a(Confezione value) {
      // Italian locale keeps the upper-casing independent of the device locale; a null name would
      // throw here.
      return value.getName().toUpperCase(Locale.ITALIAN);
    }

}
