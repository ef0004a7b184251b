package it.mozart.egapp.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import it.eglab.egapp.R;
import it.mozart.egapp.Activity_GarzantinaResults;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.GarzantinaCategoria2;
import it.mozart.egapp.data.GarzantinaCategoriaDao;
import it.mozart.egapp.data.GarzantinaDomanda;
import it.mozart.egapp.data.GarzantinaDomandaDao.Properties;
import it.mozart.egapp.fragments.Fragment_Garzantina.ViewHolderDomande;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

/**
 * Flat list of question search hits, with the query highlighted in both title and answer.
 */
public class GarzantinaSearchAdapter extends BaseAdapter {

	final Fragment_Garzantina fragment;

	private de.greenrobot.dao.query.LazyList<GarzantinaDomanda> results;

	/**
	 * Border colours keyed by category id, so the parent walk runs once per category rather than
	 * once per row.
	 */
	private Map<Long, ColorDrawable> drawableCache = new Hashtable<Long, ColorDrawable>();

	private String query;

	public GarzantinaSearchAdapter(Fragment_Garzantina fragment,
			de.greenrobot.dao.query.LazyList<GarzantinaDomanda> results, String query) {
		this.fragment = fragment;
		this.results = results;
		this.query = query;
	}

	@Override
	public int getCount() {
		return this.results.size();
	}

	@Override
	public Object getItem(int position) {
		return this.results.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderDomande holder = null;

		if (convertView != null) {
			holder = (ViewHolderDomande) convertView.getTag();
		} else {
			// Inflated with a null parent, so the root view's layout params from the layout file
			// are not applied.
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.garzantina_second_level_list_item, null);

			holder = new ViewHolderDomande(convertView);

			convertView.setTag(holder);

		}

		// Any failure while binding is only logged, leaving the row partly filled from its
		// previous use.
		try {
			GarzantinaDomanda domanda = (GarzantinaDomanda) this.getItem(position);
			holder.title.setText(highlightSearchTermsInHtml(
					domanda.getQuestion().toUpperCase(Locale.ITALIAN),
					this.query));

			holder.border.setBackgroundDrawable(resolveColor(domanda));

			setHighlightedHtml(holder.content, domanda.getAnswer(), this.query);

			holder.freccia.setOnClickListener(new QuestionClickListener(this,
					domanda));
			// Wrapped in a one-element array so the click listener and this bind share one mutable
			// flag per row.
			final boolean[] isFavorite = new boolean[] { false };

			if (DatabaseManager.getInstance().getLocalDao().getPreferitiGarzantinaDomandaDao()
					.load(domanda.getId()) != null) {
				isFavorite[0] = true;
				holder.star.setColorFilter(this.fragment.getActivity()
						.getResources().getColor(R.color.secondary_color));
			}
			else{
				// Cleared explicitly because recycled views may still carry the tint from a
				// favourite row.
				holder.star.clearColorFilter();
			}

			holder.star.setOnClickListener(new FavoriteToggleListener(this, isFavorite,
					domanda));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	/**
	 * The border colour is that of the top-most ancestor category reached.
	 */
	private ColorDrawable resolveColor(GarzantinaDomanda domanda) {
		ColorDrawable border = null;

		if (drawableCache.containsKey(domanda.getCategoryId())) {
			border = drawableCache.get(domanda.getCategoryId());
		} else {
			try {
				int countDepth = 0;
				// get the category

				GarzantinaCategoriaDao catDao = this.fragment.daoSession
						.getGarzantinaCategoriaDao();
				Long categoryId = domanda.getCategoryId();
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
				// A transparent result is cached too, but a failure in the catch below is not, so
				// it is retried on the next row.
				drawableCache.put(domanda.getCategoryId(), border);
			} catch (Exception e) {
				e.printStackTrace();
				border = new ColorDrawable(Color.TRANSPARENT);
			}
		}
		return border;
	}

	/**
	 * Marks every case-insensitive match of the query with a yellow background and returns the
	 * same builder.
	 */
	private SpannableStringBuilder highlightSearchTerms(
			SpannableStringBuilder builder, String text, String query) {
		int index = 0;

		if (builder == null) {
			builder = new SpannableStringBuilder(Html.fromHtml(text));
		}

		while (index != -1) {

			// Matches are searched in lowercased text but offsets are used on the original. This
			// relies on lowercasing keeping the length the same.
			index = builder.toString().toLowerCase(Locale.ITALIAN)
					.indexOf(query.toLowerCase(Locale.ITALIAN), index);
			if (index != -1) {
				builder.setSpan(new BackgroundColorSpan(Color.YELLOW), index,
						index + query.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Skipping past the match keeps overlapping hits from being marked; an empty query
				// would loop forever here.
				index = index + query.length();
			}

		}
		builder.toString();

		return builder;
	}

	private SpannableStringBuilder highlightSearchTermsInHtml(String text,
			String query) {
		return this.highlightSearchTerms(null, text, query);
	}

	/**
	 * Swaps a URL span for a clickable span over the same range and flags, so taps go to openLink.
	 */
	protected void replaceLinkSpan(SpannableStringBuilder builder, URLSpan span) {

		int start = builder.getSpanStart(span);
		int end = builder.getSpanEnd(span);
		int flags = builder.getSpanFlags(span);

		ClickableSpan clickSpan = new InternalLinkSpan(this, span);
		builder.setSpan(clickSpan, start, end, flags);
		builder.removeSpan(span);
	}

	protected void openLink(URLSpan span) {
		// Only links with this scheme are handled, and they carry the question id in the "id"
		// query parameter. Other links do nothing.
		if (span.getURL().startsWith("mozart://")) {
			// It's a question
			try {
				// A missing or non-numeric id throws and is only logged.
				Long id = Long.parseLong(Uri.parse(span.getURL())
						.getQueryParameter("id"));

				GarzantinaDomanda item = this.fragment.daoSession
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

	protected void setHighlightedHtml(TextView textView, String text,
			String query) {
		CharSequence sequence = Html.fromHtml(text);
		SpannableStringBuilder buffer = new SpannableStringBuilder(sequence);

		// Replace the span
		URLSpan[] urls = buffer.getSpans(0, sequence.length(), URLSpan.class);
		for (URLSpan span : urls) {
			replaceLinkSpan(buffer, span);
		}

		textView.setLinksClickable(true);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		// Highlighting runs on plain text positions of the already converted buffer, so spans line
		// up with what is shown.
		textView.setText(highlightSearchTerms(buffer, buffer.toString(), query));
	}
}
