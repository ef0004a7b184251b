package it.mozart.egapp.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import it.eglab.egapp.R;
import it.mozart.egapp.Activity_GarzantinaResults;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.GarzantinaCategoriaDao;
import it.mozart.egapp.data.GarzantinaCategoria2;
import it.mozart.egapp.data.GarzantinaDomanda;
import it.mozart.egapp.data.GarzantinaDomandaDao;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

/**
 * Lists questions either in one fixed colour or, for search results, with query highlighting and
 * per-category colours.
 */
class SecondLevelAdapter extends BaseAdapter {
    final Fragment_GarzantinaSecondLevel fragment;
    private de.greenrobot.dao.query.LazyList<GarzantinaDomanda> results;
    private ColorDrawable background;
    private boolean useFixedColor;
    private String query;

    /**
     * Colours keyed by category id, so each category's parent chain is walked only once per
     * adapter.
     */
    private Map<Long, ColorDrawable> drawableCache = new Hashtable<>();

    // Colour of the root category above the question's category, cached by category id
    private ColorDrawable colorFor(GarzantinaDomanda domanda) {

        if (drawableCache.containsKey(domanda.getCategoryId())) {
            return drawableCache.get(domanda.getCategoryId());
        }

        try {
            GarzantinaCategoriaDao dao = fragment.daoSession.getGarzantinaCategoriaDao();

            Long currCategoryId = domanda.getCategoryId();
            GarzantinaCategoria2 current = null;
            int count = 0;
            // Climbs parent links to the topmost category it can load. The cap of 100 steps stops
            // a cyclic parent chain from looping forever.
            while (currCategoryId != null && count < 100) {
                GarzantinaCategoria2 cat = (GarzantinaCategoria2) dao.load(currCategoryId);
                if (cat == null) break;
                current = cat;
                currCategoryId = current.getParentId();
                count++;
            }

            ColorDrawable drawable;
            // No loadable category gives a transparent colour, and that result is cached too.
            if(current != null){
                drawable = new ColorDrawable(Color.parseColor(current.getCode()));
            }else{
                drawable = new ColorDrawable(Color.TRANSPARENT);
            }

            drawableCache.put(domanda.getCategoryId(), drawable);
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();

            return new ColorDrawable(Color.TRANSPARENT);
        }
    }

    public SecondLevelAdapter(Fragment_GarzantinaSecondLevel fragment,
                              de.greenrobot.dao.query.LazyList results, int color) {
        this.fragment = fragment;
        this.results = results;
        // Only this constructor sets the background; colorFor is used when it is null.
        background = new ColorDrawable(color);
        useFixedColor = true;
    }

    public SecondLevelAdapter(Fragment_GarzantinaSecondLevel fragment,
                              de.greenrobot.dao.query.LazyList results, String query) {
        this.fragment = fragment;
        this.results = results;
        this.query = query;
        useFixedColor = false;
    }

    /**
     * Marks every case-insensitive match of the query in yellow. Spans go on the given builder, or
     * on one parsed from the text when none is given.
     */
    private SpannableStringBuilder highlight(SpannableStringBuilder ssb, String text,
                                             String query) {
        if (ssb == null) {
            ssb = new SpannableStringBuilder(Html.fromHtml(text));
        }

        int index = 0;
        while (index != -1) {
            // The plain text is read on each pass. Offsets assume lower-casing keeps the length.
            String html = ssb.toString();

            index = html.toLowerCase(Locale.ITALIAN).indexOf(
                    query.toLowerCase(Locale.ITALIAN), index);
            if (index != -1) {
                ssb.setSpan(new BackgroundColorSpan(Color.YELLOW), index, index + query.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The search resumes after the match, so matches never overlap; for "aa" in "aaaa"
                // it finds offsets 0 and 2.
                index += query.length();
            }
        }

        return ssb;
    }

    private SpannableStringBuilder highlight(String text, String query) {
        return highlight(null, text, query);
    }

    /**
     * Puts a ClickableSpan over the same range with the same flags, so taps go to openLink instead
     * of the default URL handling.
     */
    protected void replaceLink(SpannableStringBuilder ssb, URLSpan span) {
        int start = ssb.getSpanStart(span);
        int end = ssb.getSpanEnd(span);
        int flags = ssb.getSpanFlags(span);

        LinkSpan clickable = new LinkSpan(this, span);
        ssb.setSpan(clickable, start, end, flags);
        ssb.removeSpan(span);
    }

    // Internal links point to another question by its id
    protected void openLink(URLSpan span) {
        if (span.getURL().startsWith("mozart://")) {
            try {
                Uri uri = Uri.parse(span.getURL());
                String idString = uri.getQueryParameter("id");
                Long id = Long.parseLong(idString);
                GarzantinaDomanda domanda = (GarzantinaDomanda) fragment.daoSession.getGarzantinaDomandaDao().queryBuilder()
                        .where(GarzantinaDomandaDao.Properties.id.eq(id)).unique();
                if (domanda != null) {
                    fragment.getActivity().startActivity(
                            Activity_GarzantinaResults.newDomandaIntent(domanda.getId(), domanda.getQuestion()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void setHtmlText(TextView view, String text, String query) {
        Spanned spanned = Html.fromHtml(text);
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);

        // Links are swapped before the highlight is applied, so both kinds of span end up on the
        // same builder.
        URLSpan[] urls = ssb.getSpans(0, spanned.length(), URLSpan.class);
        for (URLSpan span : urls) {
            replaceLink(ssb, span);
        }

        view.setLinksClickable(true);
        // Without LinkMovementMethod, the clickable spans would not receive taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        if (query != null) {
            // Highlighting is done on the text after HTML parsing, so tags never match the query.
            ssb = highlight(ssb, ssb.toString(), query);
        }

        view.setText(ssb);
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Fragment_GarzantinaSecondLevel.ViewHolderDomande holder;
        if (convertView != null) {
            holder = (Fragment_GarzantinaSecondLevel.ViewHolderDomande) convertView.getTag();
        } else {
            // This layout is inflated without a parent, so its root layout params are not applied.
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(
                    R.layout.garzantina_second_level_list_item, null);
            holder = new Fragment_GarzantinaSecondLevel.ViewHolderDomande(convertView);
            convertView.setTag(holder);
        }

        try {
            GarzantinaDomanda item = (GarzantinaDomanda) getItem(position);
            if (useFixedColor) {
                holder.title.setText(Html.fromHtml(item.getQuestion().toUpperCase(
                        Locale.ITALIAN)));
                holder.border.setBackgroundDrawable(background);
                setHtmlText(holder.content, item.getAnswer(), null);
            } else {
                holder.title.setText(highlight(item.getQuestion().toUpperCase(
                        Locale.ITALIAN), query));
                holder.border.setBackgroundDrawable(colorFor(item));
                setHtmlText(holder.content, item.getAnswer(), query);
            }

            holder.freccia.setOnClickListener(new QuestionClickListener(this, item));

            // The one-element array shares the favourite state with the star's listener, so each
            // click toggles from the state it last set.
            final boolean[] fav = {false};
            if (DatabaseManager.getInstance().getLocalDao().getPreferitiGarzantinaDomandaDao()
                    .load(item.getId()) != null) {
                fav[0] = true;
                holder.star.setColorFilter(fragment.getActivity().getResources()
                        .getColor(R.color.secondary_color));
            } else {
                holder.star.clearColorFilter();
            }
            holder.star.setOnClickListener(new FavoriteClickListener(this, fav, item));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }
}
