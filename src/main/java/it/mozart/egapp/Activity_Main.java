/*
 * Hosts the main screen: a sliding side menu holding Fragment_Menu, a toolbar whose navigation
 * icon toggles that menu, and a fragment container that starts on Fragment_Home. Navigation
 * requests arrive on the EventBus as RegistrationState events and are mapped by tag to a fragment.
 * The pharmacies section first needs the external storage permission and resumes in
 * onRequestPermissionsResult from the saved pendingEvent. Intent extras, at creation or through
 * onNewIntent, open a pharmacy's news or select the therapy menu button. Back closes an open menu,
 * sends other sections home, and on home exits only on a second press within two seconds.
 */
package it.mozart.egapp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.github.mrengineer13.snackbar.SnackBar;

import de.greenrobot.event.EventBus;
import it.eglab.egapp.R;
import it.mozart.egapp.callback.Confirmable;
import it.mozart.egapp.events.Merchant;
import it.mozart.egapp.events.Notification;
import it.mozart.egapp.events.RegistrationState;
import it.mozart.egapp.fragments.Fragment_AssistenteVirtuale;
import it.mozart.egapp.fragments.Fragment_Farmaci;
import it.mozart.egapp.fragments.Fragment_Farmacie;
import it.mozart.egapp.fragments.Fragment_Garzantina;
import it.mozart.egapp.fragments.Fragment_Home;
import it.mozart.egapp.fragments.Fragment_Menu;
import it.mozart.egapp.fragments.Fragment_Mia_Farmacia;
import it.mozart.egapp.fragments.Fragment_Ricette;
import it.mozart.egapp.fragments.FarmacoBarcodeFragment;
import it.mozart.egapp.menu.TaaskySlider;
import it.mozart.egapp.menu.TransitionState;
import it.mozart.egapp.navigation.FragmentNavigator;
import it.mozart.egapp.notifications.receivers.AlarmBroadcastReceiver;
import it.mozart.egapp.util.PlatformUtils;

public class Activity_Main extends BaseActivity {

    /**
     * Created in onCreate before setupToolbar runs, because setupToolbar hands it the menu
     * drawable.
     */
    TaaskySlider slider;
    private Toolbar toolbar;
    private MaterialMenuDrawable menuDrawable;
    private SnackBar quitSnackbar;
    /**
     * elapsedRealtime of the last back press on home that showed the quit snackbar; it stays 0
     * until the first such press.
     */
    private long lastBackPressTime = 0;
    /**
     * When false, each navigation event first clears the whole back stack and restores the burger
     * icon.
     */
    private boolean backStackEnabled = true;
    /**
     * The last pharmacies request, kept so that the permission callback can replay it with its
     * slider choice.
     */
    RegistrationState pendingEvent;

    /**
     * Each factory sets exactly one of the three extras that onCreate and onNewIntent check. It
     * builds the intent from App.getContext, so callers need no context of their own.
     */
    public static Intent intentForNewsFarmacia(long id) {
        Intent newsIntent = new Intent(App.getContext(), Activity_Main.class);
        newsIntent.putExtra("Activity_Main.OpenNewsFarmaciaId", id);
        return newsIntent;
    }

    public static Intent intentForNewsFarmaciaMerq(String merqId) {
        Intent newsIntent = new Intent(App.getContext(), Activity_Main.class);
        newsIntent.putExtra("Activity_Main.OpenNewsFarmaciaMerqId", merqId);
        return newsIntent;
    }

    public static Intent intentForAlarm() {
        Intent alarmIntent = new Intent(App.getContext(), Activity_Main.class);
        alarmIntent.putExtra("Activity_Main.OpenAlarm", true);
        return alarmIntent;
    }

    /**
     * Reports whether the current fragment consumed the back press. Confirmable fragments decide
     * through isConfirmed. Only the exact FarmacoBarcodeFragment class gets the default activity
     * back behaviour. Any other fragment returns false, so the caller goes home. The container is
     * assumed to hold a fragment.
     */
    private boolean handleFragmentBack() {
        Fragment myFragment = getSupportFragmentManager().findFragmentById(R.id.main_fragment);

        boolean handled;
        if (myFragment instanceof Confirmable) {
            Confirmable confirmable = (Confirmable) myFragment;
            handled = confirmable.isConfirmed();
        } else if(myFragment.getClass() == FarmacoBarcodeFragment.class) {
            super.onBackPressed();
            handled = true;
        } else
            handled = false;

        return handled;
    }

    /**
     * Example: a press at t = 10000 shows the snackbar and records the time. A press at 11500
     * (within 2000 ms) hides it and exits, while a press at 12500 would show it again and restart
     * the window. On the first press the gap from 0 is the device uptime, so the snackbar branch
     * runs.
     */
    private void handleDoubleBackExit() {
        if (SystemClock.elapsedRealtime() - lastBackPressTime <= 2000) {
            quitSnackbar.hide();
            super.onBackPressed();
        } else {
            // The snackbar lasts 2000 ms, the same as the exit window, narrowed to short as the
            // builder requires.
            quitSnackbar = new SnackBar.Builder(this).withMessageId(R.string.main_quit_toast).withActionMessage("").withDuration(Integer.valueOf(2000).shortValue()).show();
            lastBackPressTime = SystemClock.elapsedRealtime();
        }
    }
    
    @Override
    public MaterialMenuDrawable getMaterialMenu() {
        return menuDrawable;
    }

    public void setBackStackEnabled(boolean backstackEnabled) {
        this.backStackEnabled = backstackEnabled;
    }

    /**
     * Looks the toolbar up inside the given root view. The thin dark-grey drawable is shared by
     * the toolbar's navigation icon and the slider, and the slider must already exist.
     */
    public void setupToolbar(String title, int root) {
        View rootView = findViewById(root);
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);

        if(toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        menuDrawable = new MaterialMenuDrawable(this, Color.DKGRAY, MaterialMenuDrawable.Stroke.THIN);
        toolbar.setNavigationIcon(menuDrawable);
        slider.setToolbarIcon(menuDrawable);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slider.toggle();
            }
        });
    }

    /**
     * Reinstalls the same slider-toggle handler that setupToolbar sets; onEvent calls it after
     * clearing the back stack.
     */
    public void bindDrawerNavigation() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slider.toggle();
            }
        });
    }

    public void resetToolbarIcon() {
        slider.setToolbarIcon(menuDrawable);
    }

    @Override
    public void onBackPressed() {

        // The open menu is handled first, so back never changes fragments while the menu covers
        // them.
        if(slider.getState() == TransitionState.OPEN)
            slider.toggle();
        else if(getSupportFragmentManager().findFragmentById(R.id.main_fragment).getClass() != Fragment_Home.class) {

            if(!handleFragmentBack()) {
                // Going home also resets the side menu's selection, so the menu matches the shown
                // fragment.
                FragmentNavigator.showFragment(this, new Fragment_Home());
                ((Fragment_Menu) slider.getFragmentMenu()).resetToHome();
            }
        } else
            handleDoubleBackExit();
    } 
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Edit and delete actions from the context menu are only posted as Merchant and
        // Notification events for other subscribers to act on.
        switch (item.getItemId()) {
            case R.id.action_edit:
                EventBus.getDefault().post(new Merchant());
                return true;
            case R.id.action_delete:
                EventBus.getDefault().post(new Notification());
                return true;
        }

        return super.onContextItemSelected(item);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The slider is set up before setupToolbar, which passes it the menu drawable.
        slider = new TaaskySlider(this);
        slider.init();

        // A new Fragment_Menu is created only on a fresh start. After recreation, the slider
        // restores the existing menu.
        if(savedInstanceState == null)
            slider.setMenu(new Fragment_Menu());
        else
            slider.restoreMenu();

        setupToolbar("EGapp!", R.id.main_toolbar);
        
        // Home is added only on a fresh start. After recreation the fragment manager restores the
        // shown fragment, so adding it again would duplicate it.
        if(savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.main_fragment, new Fragment_Home());
            ft.commit();
        }

        AlarmBroadcastReceiver.getInstance().scheduleAlarms(this);
        // The registration lasts until onDestroy unregisters it; EventBus delivers
        // RegistrationState events to onEvent in the meantime.
        EventBus.getDefault().register(this);

        // Extras set by the intent factories above, e.g. when opened from a notification
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("Activity_Main.OpenNewsFarmaciaId")) {
                Long farmaciaId = extras.getLong("Activity_Main.OpenNewsFarmaciaId");
                Intent intent = Activity_News.createIntentForFarmacia(farmaciaId);
                startActivity(intent);
            } else if (extras.containsKey("Activity_Main.OpenNewsFarmaciaMerqId")) {
                String merqId = extras.getString("Activity_Main.OpenNewsFarmaciaMerqId");
                Intent intent = Activity_News.createIntentForFarmaciaMerq(merqId);
                startActivity(intent);
            } else if (extras.containsKey("Activity_Main.OpenAlarm")) {
                // The menu selection waits until the decor view has been laid out. onNewIntent
                // calls it directly because the activity is already laid out by then.
                PlatformUtils.runAfterLayout(getWindow().getDecorView(), new Runnable() {
                    @Override
                    public void run() {
                        Fragment_Menu.selectMenuButton(R.id.menu_button_terapie);
                    }
                });
            }
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        this.getMenuInflater().inflate(R.menu.context_menu_assistente_virtuale_boxes, menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	EventBus.getDefault().unregister(this);
    }
    
    /**
     * Tags are matched case-insensitively against string resources. An unknown tag returns without
     * navigating, but only after the back stack clearing below has already run.
     */
    public void onEvent(final RegistrationState event) {
        String tag = event.getTag();
        Fragment nextFragment;

        if (!backStackEnabled) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            resetToolbarIcon();
            bindDrawerNavigation();
            getMaterialMenu().setIconState(MaterialMenuDrawable.IconState.BURGER);
        }

        if (tag.equalsIgnoreCase(getResources().getString(R.string.button_home_tag)))
            nextFragment = new Fragment_Home();
        else if (tag.equalsIgnoreCase(getResources().getString(R.string.button_farmaci_tag)))
            nextFragment = new Fragment_Farmaci();
        else if (tag.equalsIgnoreCase(getResources().getString(R.string.button_farmacie_tag))) {
            // The event is saved before the permission check so that onRequestPermissionsResult
            // can replay it. Without the permission, the dialog cannot be dismissed; its OK asks
            // for the permission with request code 101, and no navigation happens for now.
            pendingEvent = event;
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                new MaterialDialog.Builder(this)
                        .content(getString(R.string.main_maps_permission))
                        .positiveText("Ok")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                ActivityCompat.requestPermissions(Activity_Main.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                            }
                        })
                        .cancelable(false)
                        .show();
                return;
            }
            nextFragment = new Fragment_Farmacie();
        } else if (tag.equalsIgnoreCase(getResources().getString(R.string.button_ricette_tag)))
            nextFragment = new Fragment_Ricette();
        else if (tag.equalsIgnoreCase(getResources().getString(R.string.button_terapie_tag)))
            nextFragment = new Fragment_AssistenteVirtuale();
        else if (tag.equalsIgnoreCase(getResources().getString(R.string.button_garzantina_tag)))
            nextFragment = new Fragment_Garzantina();
        else if (tag.equalsIgnoreCase(getResources().getString(R.string.button_my_farmacia_tag)))
            nextFragment = new Fragment_Mia_Farmacia();
        else
            return;

        // The withSlider flag chooses between navigating through the slider and a plain fragment
        // swap.
        if (event.getWithSlider())
            FragmentNavigator.replaceFragmentWithSlider(this, nextFragment, slider);
        else
            FragmentNavigator.showFragment(this, nextFragment);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Intents delivered while the activity is already running, with the same extras as onCreate
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.containsKey("Activity_Main.OpenNewsFarmaciaId")) {
                Long farmaciaId = extras.getLong("Activity_Main.OpenNewsFarmaciaId");
                Intent newsIntent = Activity_News.createIntentForFarmacia(farmaciaId);
                startActivity(newsIntent);
            } else if (extras.containsKey("Activity_Main.OpenNewsFarmaciaMerqId")) {
                startActivity(Activity_News.createIntentForFarmaciaMerq(extras.getString("Activity_Main.OpenNewsFarmaciaMerqId")));
            } else if (extras.containsKey("Activity_Main.OpenAlarm")) {
                Fragment_Menu.selectMenuButton(R.id.menu_button_terapie);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 101 matches the request made in onEvent. On a grant, a Fragment_Farmacie is shown
        // 100 ms later, with or without the slider as pendingEvent asked. A denial or empty
        // results do nothing.
        switch (requestCode) {
            case 101: {
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if(pendingEvent != null) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Fragment_Farmacie fr = new Fragment_Farmacie();
                                if(pendingEvent.getWithSlider())
                                    FragmentNavigator.replaceFragmentWithSlider(Activity_Main.this, fr, slider);
                                else
                                    FragmentNavigator.showFragment(Activity_Main.this, fr);
                            }
                        }, 100);
                    }
                }
            }
        }
    }
}
