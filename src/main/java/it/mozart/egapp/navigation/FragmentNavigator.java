/*
 * Static helpers that swap or stack fragments through an activity's support fragment manager, each
 * building and committing one transaction. showFragment and replaceFragmentWithSlider target the
 * R.id.main_fragment container and skip the replace when the current fragment has the same class.
 * The other helpers take a container id. Only addFragment and replaceFragmentWithBackStack push
 * onto the back stack, so Back undoes only those.
 */
package it.mozart.egapp.navigation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import it.eglab.egapp.R;
import it.mozart.egapp.menu.TaaskySlider;

public class FragmentNavigator {

    public static void showFragment(FragmentActivity activity, Fragment fragment) {
        // Passing no slider means nothing is closed afterward.
        replaceFragmentWithSlider(activity, fragment, null);
    }

    public static void addFragment(FragmentActivity activity, Fragment fragment, int id) {

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit, so pressing Back slides the
        // added fragment out to the right.
        transaction.setCustomAnimations(
                R.anim.slide_in_right_anim, R.anim.fade_out_anim, R.anim.fade_in_anim, R.anim.slide_out_right_anim);
        transaction.add(id, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Sostituisce il fragment principale, se non è già della stessa classe, e chiude lo slider.
     */
    public static void replaceFragmentWithSlider(final FragmentActivity activity, final Fragment fragment, final TaaskySlider slider) {

        final FragmentManager manager = activity.getSupportFragmentManager();
        // Precondition: main_fragment must already hold a fragment, since getClass() is called on
        // this result.
        Fragment currentFragment = manager.findFragmentById(R.id.main_fragment);

        // Compares exact classes, so a subclass of the current fragment's class still causes a
        // replace.
        if (currentFragment.getClass() == fragment.getClass()) {
            // evita di inserire il fragment se è lo stesso
           notifySlider(slider);
        } else {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in_anim, R.anim.fade_out_anim, R.anim.fade_out_anim, R.anim.fade_in_anim);
            transaction.replace(R.id.main_fragment, fragment);
            transaction.commit();

            notifySlider(slider);
        }
    }

    private static void notifySlider(final TaaskySlider slider) {
        if (slider != null) {
            // close() is not called inline but posted through the slider, so it runs after this
            // method returns.
            slider.post(new Runnable() {
                @Override
                public void run() {
                    slider.close();
                }
            });
        }
    }

    /**
     * Neither animated nor added to the back stack, so Back does not remove this fragment.
     */
    public static void addFragmentWithoutBackStack(FragmentActivity activity, Fragment fragment, int id) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(id, fragment);
        transaction.commit();
    }

    public static void replaceFragmentWithBackStack(FragmentActivity activity, Fragment fragment, int id) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // A zero for exit and pop-exit means no animation on those two transitions.
        transaction.setCustomAnimations(R.anim.fade_in_anim, 0, R.anim.fade_out_anim, 0);
        transaction.replace(id, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
