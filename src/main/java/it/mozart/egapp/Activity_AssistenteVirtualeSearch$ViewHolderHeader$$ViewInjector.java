/*
 * Binds the section header's title TextView by id and fails when it is absent; reset clears that
 * single reference.
 */
package it.mozart.egapp;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import it.eglab.egapp.R;

public class Activity_AssistenteVirtualeSearch$ViewHolderHeader$$ViewInjector {
  public static void inject(Finder finder, Activity_AssistenteVirtualeSearch.ViewHolderHeader target, Object source) {
    target.title = (TextView) finder.findRequiredView(source, R.id.assistente_virtuale_farmaci_search_section_title, "field 'title'");
  }

  public static void reset(Activity_AssistenteVirtualeSearch.ViewHolderHeader target) {
    target.title = null;
  }
}
