/*
 * Builds the detail view for the recipe whose id is stored in the fragment arguments. It loads the
 * recipe from the main database, fills the title, description and steps, and loads the image by
 * URL. It then writes a dated history row to the local database and wires a star button that adds
 * or deletes a favourite row keyed by the same id, tinting the star while that row exists.
 */
package it.mozart.egapp.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mrengineer13.snackbar.SnackBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import it.eglab.egapp.R;
import it.mozart.egapp.api.ApiClient;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.Ricetta;
import it.mozart.egapp.localdata.DaoSession;
import it.mozart.egapp.localdata.HistoryGarzantina;
import it.mozart.egapp.localdata.PreferitiGarzantina;
import it.mozart.egapp.util.UiUtils;

import java.util.Date;

/**
 * One recipe with its image. Showing it records the visit in the recipe history that Home lists;
 * the star adds it to or removes it from the favourites that Activity_RicetteFavorite lists.
 */
public class Fragment_RicetteDetail extends Fragment {

    /**
     * The id travels in the arguments bundle, which the fragment keeps when the system recreates
     * it; onCreateView reads it back under the same "ricetta" key.
     */
    public static Fragment_RicetteDetail newInstance(long ricettaId) {
        Fragment_RicetteDetail fragment = new Fragment_RicetteDetail();
        Bundle args = new Bundle();
        args.putLong("ricetta", ricettaId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ricette_detail_fragment, container, false);
        // getLong returns 0 when the key is absent, so a fragment created without newInstance
        // looks up recipe id 0.
        final long id = getArguments().getLong("ricetta");
        Ricetta ricetta = DatabaseManager.getInstance().getDaoSession().getRicettaDao().load(id);
        // With no matching recipe, the empty layout is returned and no history row or star
        // listener is set up.
        if (ricetta == null)
            return v;
        ((TextView) v.findViewById(R.id.ricette_detail_title)).setText(ricetta.getTitle());
        ((TextView) v.findViewById(R.id.ricette_detail_subtitle)).setText(ricetta.getDescription());
        ((TextView) v.findViewById(R.id.ricette_detail_content)).setText(ricetta.getSteps());

        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        // The URL depends on the recipe id and the screen density bucket. A transparent colour
        // shows while loading, for an empty URI and on failure. RGB_565 uses 2 bytes per pixel
        // instead of 4 for ARGB_8888, and drops alpha.
        imageLoader.displayImage(ApiClient.getInstance().buildRecipeImageUrl(id, "android", UiUtils.getDensityBucket(getActivity())),
                (ImageView) v.findViewById(R.id.ricette_detail_image),
                new DisplayImageOptions.Builder().showImageOnLoading(android.R.color.transparent).showImageForEmptyUri(android.R.color.transparent).showImageOnFail(android.R.color.transparent)
                        .bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(200)).cacheInMemory(true).cacheOnDisk(true).build());

        final DaoSession localDaoSession = DatabaseManager.getInstance().getLocalDao();
        // insertOrReplace keyed by the recipe id keeps one history row per recipe and refreshes
        // its date on every view.
        localDaoSession.getHistoryRicettaDao().insertOrReplace(new PreferitiGarzantina(id, new Date()));

        ImageButton star = (ImageButton) v.findViewById(R.id.ricette_detail_star);
        // The star starts tinted only when a favourite row already exists for this id.
        if (localDaoSession.getPreferitiRicettaDao().load(id) != null)
            star.setColorFilter(getResources().getColor(R.color.secondary_color));
        star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored row, not the current tint, decides whether this click adds or removes
                // the favourite.
                if (localDaoSession.getPreferitiRicettaDao().load(id) == null) {
                    localDaoSession.getPreferitiRicettaDao().insertOrReplace(new HistoryGarzantina(id));
                    new SnackBar.Builder(getActivity())
                            .withMessage("Ricetta aggiunta ai preferiti.").withActionMessage("OK").withStyle(SnackBar.Style.CONFIRM).show();
                    ((ImageButton) view).setColorFilter(getResources().getColor(R.color.secondary_color));
                } else {
                    // Deleting by the recipe id removes the single row that the insert above
                    // created for it.
                    localDaoSession.getPreferitiRicettaDao().deleteByKey(id);
                    new SnackBar.Builder(getActivity())
                            .withMessage("Ricetta rimossa dai preferiti.").withActionMessage("OK").withStyle(SnackBar.Style.CONFIRM).show();
                    ((ImageButton) view).clearColorFilter();
                }
            }
        });
        return v;
    }
}
