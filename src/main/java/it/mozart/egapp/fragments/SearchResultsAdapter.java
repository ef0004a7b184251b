package it.mozart.egapp.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.applidium.headerlistview.SectionAdapter;

import it.eglab.egapp.R;
import it.mozart.egapp.Activity_GarzantinaResults;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.GarzantinaCategoriaDao;
import it.mozart.egapp.data.GarzantinaDomanda;
import it.mozart.egapp.data.GarzantinaCategoria2;
import it.mozart.egapp.data.GarzantinaDomandaDao.Properties;
import it.mozart.egapp.fragments.Fragment_GarzantinaSearchResultsLevel.ViewHolderDomande;
import it.mozart.egapp.fragments.Fragment_GarzantinaSearchResultsLevel.ViewHolderHeader;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Sectioned results list, with one header per run of consecutive questions sharing a category.
 */
class SearchResultsAdapter extends SectionAdapter {

    final Fragment_GarzantinaSearchResultsLevel fragment;

    /**
     * Only adjacent items group together, so input not sorted by category gives repeated sections
     * for one category.
     */
    List<List<GarzantinaDomanda>> sections = new ArrayList<List<GarzantinaDomanda>>();

    Map<Integer, ColorDrawable> drawableCache = new Hashtable<Integer, ColorDrawable>();

    Map<Integer, String> titleCache = new Hashtable<Integer, String>();

    List<GarzantinaDomanda> results;

    public SearchResultsAdapter(Fragment_GarzantinaSearchResultsLevel fragment,
                                List<GarzantinaDomanda> list) {
        // Always empty; getResults never returns the list passed in.
        results = new ArrayList<GarzantinaDomanda>();
        this.fragment = fragment;

        // Starts at 0, so the first item always opens a section unless its category id is 0. In
        // that case it would be added to the input list itself.
        long currentCategory = 0L;

        List<GarzantinaDomanda> currentCategoryList = list;

        // consecutive questions of the same category form one section
        for (GarzantinaDomanda item : list) {
            if (item.getCategoryId() != currentCategory) {
                currentCategory = item.getCategoryId();
                currentCategoryList = new ArrayList<GarzantinaDomanda>();
                sections.add(currentCategoryList);
            }
            currentCategoryList.add(item);
        }
    }

    @Override
    public int numberOfSections() {

        return sections.size();
    }

    @Override
    public int numberOfRows(int section) {
        if (section < 0 || section >= sections.size()) {
            return 0;
        } else {
            return sections.get(section).size();
        }
    }

    @Override
    public View getRowView(int section, int row, View convertView,
                         ViewGroup parent) {
        ViewHolderDomande holder = null;

        // The tag type is checked because recycled views may be header rows.
        if (convertView != null
                && convertView.getTag() instanceof ViewHolderDomande) {
            holder = (ViewHolderDomande) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(
                    R.layout.garzantina_second_level_list_item, parent, false);

            holder = new ViewHolderDomande(convertView);

            convertView.setTag(holder);

        }

        try {
            GarzantinaDomanda domanda = this.sections.get(section).get(row);
            // The question is parsed as HTML after uppercasing, so tag names are uppercased too.
            holder.title.setText(Html.fromHtml(domanda.getQuestion().toUpperCase(Locale.ITALIAN)));

            // The cache is keyed by section index, so all rows of a section share one drawable.
            holder.border.setBackgroundDrawable(getSectionColor(section));
            holder.border.requestLayout();

            setHighlightedHtml(holder.content, domanda.getAnswer());

            holder.freccia.setOnClickListener(new SearchResultClickListener(this, domanda));

            // Shared between this bind and the star listener so repeated taps toggle.
            final boolean[] isFavorite = new boolean[]{false};

            if (DatabaseManager.getInstance().getLocalDao().getPreferitiGarzantinaDomandaDao()
                    .load(domanda.getId()) != null) {
                isFavorite[0] = true;
                holder.star.setColorFilter(this.fragment.getActivity()
                        .getResources().getColor(R.color.secondary_color));
            } else {
                holder.star.clearColorFilter();
            }

            holder.star.setOnClickListener(new SearchResultFavoriteListener(this, isFavorite,
                    domanda));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {


        ViewHolderHeader holder;

        if (convertView != null
                && convertView.getTag() instanceof ViewHolderHeader) {
            holder = (ViewHolderHeader) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(
                    R.layout.garzantina_results_section, null);
            holder = new ViewHolderHeader(convertView);
            convertView.setTag(holder);
        }

        holder.title.setText(getSectionTitle(section));


        return convertView;
    }

    /**
     * Builds "Root | Child | Leaf" for the section's category, then caches it by section index.
     */
    private String getSectionTitle(int section) {
        if (!titleCache.containsKey(section)) {
            GarzantinaDomanda sample = sections.get(section).get(0);
            String title = "";

            GarzantinaCategoriaDao catDao = fragment.daoSession.getGarzantinaCategoriaDao();
            Long categoryId = sample.getCategoryId();
            GarzantinaCategoria2 cat = null;
            int countDepth = 0;
            // build the category path up to the root, at most 100 levels
            while (categoryId != null && countDepth < 100) {
                cat = catDao.load(categoryId);
                if (cat == null) {
                    break;
                }
                // Prepended, so the path reads from root to leaf. Example: leaf B with parent A
                // gives "A | B | ".
                title = cat.getName() + " | " + title;

                categoryId = cat.getParentId();
                countDepth++;
            }

            // Removes the trailing separator. If no category resolved, the title is empty.
            if (title.length() > " | ".length()) {
                title = title.substring(0,
                        title.length() - " | ".length());
            } else {
                title = "";
            }

            titleCache.put(section, title);
            return title;
        } else {

            return titleCache.get(section);
        }
    }

    /**
     * Colour of the top-most ancestor of the section's first question; transparent if none is
     * found.
     */
    private ColorDrawable getSectionColor(int section) {
        ColorDrawable border = null;

        if (drawableCache.containsKey(section)) {
            border = drawableCache.get(section);
        } else {
            try {
                GarzantinaDomanda sample = sections.get(section).get(0);

                int countDepth = 0;
                // get the category

                GarzantinaCategoriaDao catDao = fragment.daoSession
                        .getGarzantinaCategoriaDao();
                Long categoryId = sample.getCategoryId();
                GarzantinaCategoria2 cat = null;
                // walk up to the root category, at most 100 levels
                while (categoryId != null && countDepth < 100) {
                    GarzantinaCategoria2 parentCat = catDao.load(categoryId);
                    if (parentCat == null) {
                        break;
                    }
                    categoryId = parentCat.getParentId();
                    countDepth++;
                    cat = parentCat;
                }

                if (cat != null) {
                    border = new ColorDrawable(Color.parseColor(cat.getCode()));
                } else {
                    border = new ColorDrawable(Color.TRANSPARENT);
                }
                // Failures in the catch below are not cached and are retried on each bind.
                drawableCache.put(section, border);
            } catch (Exception e) {
                e.printStackTrace();
                border = new ColorDrawable(Color.TRANSPARENT);
            }
        }
        return border;
    }

    protected void replaceLinkSpan(SpannableStringBuilder builder, URLSpan span) {

        int start = builder.getSpanStart(span);
        int end = builder.getSpanEnd(span);
        int flags = builder.getSpanFlags(span);

        ClickableSpan clickSpan = new SearchResultLinkSpan(this, span);
        builder.setSpan(clickSpan, start, end, flags);
        builder.removeSpan(span);
    }

    /**
     * Handles only links with this scheme and opens the question with the id from the link.
     */
    protected void openLink(URLSpan span) {
        if (span.getURL().startsWith("mozart://")) {
            // It's a question
            try {
                Long id = Long.parseLong(Uri.parse(span.getURL())
                        .getQueryParameter("id"));

                GarzantinaDomanda item = fragment.daoSession
                        .getGarzantinaDomandaDao().queryBuilder()
                        .where(Properties.id.eq(id))
                        .unique();

                if (item != null) {
                    this.fragment
                            .getActivity()
                            .startActivity(
                                    Activity_GarzantinaResults.newDomandaIntent(
                                            item.getId(), item.getQuestion()));
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Same link conversion as in the search adapter, but without query highlighting.
     */
    protected void setHighlightedHtml(TextView textView, String text) {
        CharSequence sequence = Html.fromHtml(text);
        SpannableStringBuilder buffer = new SpannableStringBuilder(sequence);

        // Replace the span
        URLSpan[] urls = buffer.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            replaceLinkSpan(buffer, span);
        }

        textView.setLinksClickable(true);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(buffer);
    }

    @Override
    public boolean hasSectionHeaderView(int section) {
        return true;
    }

    @Override
    public Object getRowItem(int section, int row) {
        // Guards only the upper bound; a negative section or an out-of-range row still throws.
        if (section >= sections.size()) {
            return null;
        }
        return sections.get(section).get(row);
    }

    @Override
    public int getSectionHeaderViewTypeCount() {
        return 0;
    }

    @Override
    public int getSectionHeaderItemViewType(int row) {
        return row;
    }

    public List<GarzantinaDomanda> getResults() {
        return this.results;
    }

}
