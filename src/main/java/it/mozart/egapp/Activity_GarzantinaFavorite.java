package it.mozart.egapp;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.TextView;

import com.balysv.materialmenu.MaterialMenuDrawable;

import it.eglab.egapp.R;
import it.mozart.egapp.data.DaoSession;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.GarzantinaCategoria2;
import it.mozart.egapp.data.GarzantinaDomanda;
import it.mozart.egapp.fragments.Fragment_Garzantina;
import it.mozart.egapp.localdata.PreferitiRicetta;

import java.util.List;

/**
 * Lists the favourite Garzantina questions; a removed row collapses before the list reloads.
 */
public class Activity_GarzantinaFavorite extends BaseActivity {
    ListView mList;
    TextView mNoFavorite;

    DaoSession daoSession;
    it.mozart.egapp.localdata.DaoSession localDaoSession;

    @Override
    public MaterialMenuDrawable getMaterialMenu() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garzantina_favorite);
        mList = (ListView) findViewById(R.id.garzantina_favorite_list);
        mNoFavorite = (TextView) findViewById(R.id.garzantina_favorite_no_favorite);

        daoSession = DatabaseManager.getInstance().getDaoSession();
        localDaoSession = DatabaseManager.getInstance().getLocalDao();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(this, Color.DKGRAY, MaterialMenuDrawable.Stroke.THIN);
        materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);
        toolbar.setNavigationIcon(materialMenu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setToolbarTitle("Preferiti", getResources().getColor(R.color.secondary_color));

        reload(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        return true;
    }

    /**
     * Reloads the favourites, keeps the scroll near the given row and shows the empty message
     * when none is left.
     */
    private void reload(int position) {
        localDaoSession.clearIdentityScopes();
        List<PreferitiRicetta> preferiti = localDaoSession.getPreferitiGarzantinaDomandaDao().loadAll();
        mList.setAdapter(new GarzantinaFavoriteAdapter(this, preferiti));
        mList.setSelection(Math.min(position, Math.max(preferiti.size() - 1, 0)));
        mNoFavorite.setVisibility(preferiti.isEmpty() ? View.VISIBLE : View.GONE);
        mList.setVisibility(preferiti.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Shrinks the row to nothing in half a second, then reloads the list.
     */
    void collapseView(final View view, final int position) {
        final int initialHeight = view.getMeasuredHeight();
        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                view.getLayoutParams().height = initialHeight - (int) (interpolatedTime * initialHeight);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                reload(position);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        anim.setDuration(500L);
        view.startAnimation(anim);
    }

    /**
     * The border takes the colour of the question's root category.
     */
    ColorDrawable getBorderDrawable(GarzantinaDomanda domanda) {
        GarzantinaCategoria2 root = null;
        Long categoryId = domanda.getCategoryId();
        // At most 100 levels, so a cyclic parent chain cannot loop forever.
        for (int depth = 0; categoryId != null && depth < 100; depth++) {
            GarzantinaCategoria2 cat = daoSession.getGarzantinaCategoriaDao().load(categoryId);
            if (cat == null) break;
            root = cat;
            categoryId = cat.getParentId();
        }
        return new ColorDrawable(root != null ? Color.parseColor(root.getCode()) : Color.TRANSPARENT);
    }

    /**
     * Internal links (mozart://...?id=) open the linked question, as in the category list.
     */
    void showAnswer(TextView content, String answer) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(Html.fromHtml(answer));
        for (final URLSpan span : ssb.getSpans(0, ssb.length(), URLSpan.class)) {
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openLink(span.getURL());
                }
            }, ssb.getSpanStart(span), ssb.getSpanEnd(span), ssb.getSpanFlags(span));
            ssb.removeSpan(span);
        }
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(ssb);
    }

    private void openLink(String url) {
        if (!url.startsWith("mozart://")) return;
        try {
            GarzantinaDomanda domanda = daoSession.getGarzantinaDomandaDao()
                    .load(Long.parseLong(Uri.parse(url).getQueryParameter("id")));
            if (domanda != null)
                startActivity(Activity_GarzantinaResults.newDomandaIntent(domanda.getId(), domanda.getQuestion()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    static class ViewHolder extends Fragment_Garzantina.ViewHolderDomande {
        ViewHolder(View view) {
            super(view);
        }
    }
}
