package it.mozart.egapp.util;

import android.content.Intent;

import it.mozart.egapp.Activity_GarzantinaResults;
import it.mozart.egapp.App;
import it.mozart.egapp.data.GarzantinaDomanda;

/**
 * Opens one Garzantina question on its own screen. No Context is passed in, so the application
 * context starts it in a new task.
 */
public class DomandaActions {

    public static void open(GarzantinaDomanda domanda) {
        App.getContext().startActivity(
                Activity_GarzantinaResults.newDomandaIntent(domanda.getId(), domanda.getQuestion())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
