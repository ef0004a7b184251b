/*
 * Shows the disclaimer in a WebView and opens the next screen when its button is pressed.
 * WebViewLoader.setupWebView receives both a web address and a relative html path for the same
 * page.
 */
package it.mozart.egapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.github.mrengineer13.snackbar.SnackBar;

import it.eglab.egapp.R;
import it.mozart.egapp.util.WebViewLoader;

public class Activity_Splash_Disclaimer extends BaseActivity {

    @InjectView(R.id.splash_disclaimer_webview)  WebView mWebView;

    private SnackBar snackbar = null;

    @Override
    public MaterialMenuDrawable getMaterialMenu() {
        return null;
    }

    @OnClick(R.id.splash_disclaimer_button)
    public void buttonClicked() {
        openNextScreen();
    }

    /**
     * The "helpPage" flag in the "Preferences" file picks the target: true goes to Activity_Main,
     * and false or a missing key goes to Activity_Help. finish then removes the disclaimer from
     * the back stack.
     */
    private void openNextScreen() {
        SharedPreferences pref = getSharedPreferences("Preferences", MODE_PRIVATE);
        boolean helpShown = pref.getBoolean("helpPage", false);

        if (helpShown) {
            Intent intent = new Intent(this, Activity_Main.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, Activity_Help.class);
            startActivity(intent);
        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_disclaimer);
        ButterKnife.inject(this);

        WebViewLoader.setupWebView(this, mWebView, "http://www.pharmacy-app.example/html/m_disclaimer.html", "html/m_disclaimer.html");
    }
}
