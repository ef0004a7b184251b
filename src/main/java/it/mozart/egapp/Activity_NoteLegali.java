/*
 * Displays the legal terms page in a web view, with one button that closes the screen. onCreate
 * inflates the layout and binds the views, then hands the web view to WebViewLoader together with
 * a remote address and a relative html path. The button calls finish, so the screen closes.
 */
package it.mozart.egapp;

import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.balysv.materialmenu.MaterialMenuDrawable;

import it.eglab.egapp.R;
import it.mozart.egapp.util.WebViewLoader;

public class Activity_NoteLegali extends BaseActivity {
    @InjectView(R.id.note_legali_webview)
    WebView mWebView;

    @Override
    public MaterialMenuDrawable getMaterialMenu() {
        return null;
    }

    @OnClick(R.id.note_legali_button)
    public void buttonClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_legali);
        ButterKnife.inject(this);
        WebViewLoader.setupWebView(this, mWebView, "http://www.site.example/html/m_condizioni.html", "html/m_condizioni.html");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        return true;
    }
}
