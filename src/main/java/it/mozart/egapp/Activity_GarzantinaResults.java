/*
 * Builds the intents that open one Garzantina level and hosts the matching fragment. Both
 * factories put name and color extras, which feed the toolbar title. Only the question intent adds
 * domandaId, and onCreate uses that key to choose Fragment_GarzantinaSearchResultsLevel; otherwise
 * it chooses Fragment_GarzantinaSecondLevel with categoryId and color.
 */
package it.mozart.egapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;

import com.balysv.materialmenu.MaterialMenuDrawable;

import it.eglab.egapp.R;
import it.mozart.egapp.fragments.Fragment_GarzantinaSearchResultsLevel;
import it.mozart.egapp.fragments.Fragment_GarzantinaSecondLevel;

/**
 * Hosts one Garzantina level: a category with its sub-categories or questions, or a single
 * question under its category path.
 */
public class Activity_GarzantinaResults extends BaseActivity {

    /**
     * id is unboxed with longValue, so a null id throws NullPointerException.
     */
    public static Intent newCategoryIntent(Long id, int color, String name, int depth) {
        Intent i = new Intent(App.getContext(), Activity_GarzantinaResults.class);
        i.putExtra("categoryId", id.longValue());
        i.putExtra("color", color);
        i.putExtra("name", name);
        i.putExtra("depth", depth);
        return i;
    }

    public static Intent newDomandaIntent(Long id, String question) {
        Intent i = new Intent(App.getContext(), Activity_GarzantinaResults.class);
        i.putExtra("domandaId", id.longValue());
        // fromHtml then toString keeps only the text, so "<b>Aspirina</b>" becomes the title
        // "Aspirina".
        i.putExtra("name", Html.fromHtml(question).toString());
        // A question has no category colour of its own, so the title uses secondary_color.
        i.putExtra("color", App.getContext().getResources().getColor(R.color.secondary_color));
        return i;
    }

    @Override
    public MaterialMenuDrawable getMaterialMenu() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garzantina_results);

        Bundle extras = getIntent().getExtras();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(this,
                getResources().getColor(R.color.secondary_color), MaterialMenuDrawable.Stroke.THIN);
        materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);
        toolbar.setNavigationIcon(materialMenu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setToolbarTitle(extras.getString("name"), extras.getInt("color"));

        // After a recreation the fragment manager restores the fragment already added, and adding
        // it again would stack a second copy.
        if (savedInstanceState == null) {
            // Stored as a primitive long by the factories, so getLong reads it back; a category
            // intent lacks this key.
            Fragment level = extras.containsKey("domandaId")
                    ? Fragment_GarzantinaSearchResultsLevel.newInstance(extras.getLong("domandaId"))
                    : Fragment_GarzantinaSecondLevel.newInstance(extras.getLong("categoryId"),
                            extras.getInt("color"));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.garzantina_results_layout, level).commit();
        }
    }
}
