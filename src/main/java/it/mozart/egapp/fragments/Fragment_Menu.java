/*
 * Shows the side menu as a group of radio buttons and keeps at most one of them checked through
 * the static selectedButton, which onCreateView sets to the home button. Clicks, selectMenuButton
 * and resetToHome all swap the same way: uncheck the stored button, check the new one, store it.
 * Before swapping, clicks and selectMenuButton pass a RegistrationState built from the button's
 * tag to the EventBus, with true for a click and false for a call from code. Clicks also log a Flurry
 * "Menu" event. The static methods need onCreateView to have run first, because rootView and
 * selectedButton start null.
 */
package it.mozart.egapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.flurry.android.FlurryAgent;

import de.greenrobot.event.EventBus;

import it.eglab.egapp.R;
import it.mozart.egapp.events.RegistrationState;
import it.mozart.egapp.menu.TaaskySlider;

import java.util.HashMap;

public class Fragment_Menu extends Fragment {

    @InjectView(R.id.menu_shadow)
    ImageView mShadow;
    @InjectView(R.id.menu_button_home)
    RadioButton mHome;
    /**
     * Static so the static methods can reach it without an instance; it is shared by every
     * instance and refers to a button of the last inflated view.
     */
    private static RadioButton selectedButton;
    private static View rootView;

    /**
     * Seleziona un nuovo bottone del menu
     *
     * @param id
     */
    public static void selectMenuButton(int id) {
        // The id must belong to the menu layout, because the button's tag is read right away.
        RadioButton newButton = ButterKnife.findById(rootView, id);
        EventBus.getDefault().post(new RegistrationState((String) newButton.getTag(), false));
        selectedButton.setChecked(false);
        newButton.setChecked(true);
        selectedButton = newButton;
    }

    /**
     * Pulisce la selezione del menu
     */
    public static void clearMenuSelection(Context context) {
        // Always reports the my-farmacia tag, whichever button was checked; selectedButton keeps
        // pointing at the now unchecked button, so the next swap just unchecks it again.
        EventBus.getDefault().post(new RegistrationState(context.getString(R.string.button_my_farmacia_tag), false));
        selectedButton.setChecked(false);
    }

    public Fragment_Menu() {

    }

    /**
     * Unlike the other selection paths this sends nothing to the EventBus or Flurry; only the checked
     * states change.
     */
    public void resetToHome() {
        selectedButton.setChecked(false);
        selectedButton = mHome;
        selectedButton.setChecked(true);
    }

    @OnClick({R.id.menu_button_home, R.id.menu_button_farmacie,
            R.id.menu_button_farmaci, R.id.menu_button_terapie, R.id.menu_button_ricette,
            R.id.menu_button_garzantina})
    public void menuButtonClicked(RadioButton button) {
        // NOTIFICA LA SEZIONE SELEZIONATA
        EventBus.getDefault().post(new RegistrationState((String) button.getTag(), true));
        selectedButton.setChecked(false);
        button.setChecked(true);
        selectedButton = button;
        // riempe un hashmap (chiave-valore), inizialmente vuoto, con il tag del selezionato

        HashMap<String, String> param = new HashMap<String, String>();
        // Every menu button needs a tag: its string becomes the "sezione" value of the logged
        // event.
        param.put("sezione", button.getTag().toString());
        FlurryAgent.logEvent("Menu", param);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.menu, container, false);
        // Home is checked here before injection, so selectedButton is set as soon as the view
        // exists.
        selectedButton = ButterKnife.findById(rootView, R.id.menu_button_home);
        selectedButton.setChecked(true);
        // inject fills mHome and mShadow and wires the click handler, so TaaskySlider.setShadow
        // has to come after it.
        ButterKnife.inject(this, rootView);
        TaaskySlider.setShadow(mShadow);
        return rootView;
    }

}
