/*
 * Builds the app's home dashboard from data in two databases and rebuilds it on every resume.
 * refreshContent fills five sections in order: the chosen pharmacy with its latest notices,
 * on-duty pharmacies, the next three therapy doses, and the recently viewed medicines, questions
 * and recipes. Each section is cleared before it is refilled, so repeated resumes never stack
 * rows. A scroll listener drives a parallax header on devices without a static toolbar. A
 * sync-completed event redraws only the pharmacy section.
 */
package it.mozart.egapp.fragments;

import static android.view.View.inflate;
import static butterknife.ButterKnife.findById;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import de.greenrobot.event.EventBus;
import it.eglab.egapp.R;
import it.mozart.egapp.Activity_FarmacoDetail;
import it.mozart.egapp.Activity_GarzantinaResults;
import it.mozart.egapp.Activity_Help;
import it.mozart.egapp.Activity_Info;
import it.mozart.egapp.Activity_News;
import it.mozart.egapp.Activity_NoteLegali;
import it.mozart.egapp.Activity_Ricetta;
import it.mozart.egapp.Activity_ScegliMiaFarmacia;
import it.mozart.egapp.BaseActivity;
import it.mozart.egapp.api.ApiClient;
import it.mozart.egapp.data.AtcDao;
import it.mozart.egapp.data.DaoSession;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.Farmacia;
import it.mozart.egapp.data.FarmaciaMatch;
import it.mozart.egapp.data.FarmaciaPreferitaDao;
import it.mozart.egapp.data.Farmaco2;
import it.mozart.egapp.data.FarmacoDao;
import it.mozart.egapp.data.FormFarm;
import it.mozart.egapp.data.FormFarmDao;
import it.mozart.egapp.data.GarzantinaCategoria;
import it.mozart.egapp.data.GarzantinaDomanda;
import it.mozart.egapp.data.Notifica;
import it.mozart.egapp.data.NotificaDao;
import it.mozart.egapp.data.Ricetta;
import it.mozart.egapp.events.SyncCompletedEvent;
import it.mozart.egapp.localdata.HistoryFarmaco;
import it.mozart.egapp.localdata.HistoryFarmacoDao;
import it.mozart.egapp.localdata.HistoryGarzantinaDomandaDao;
import it.mozart.egapp.localdata.HistoryRicetta;
import it.mozart.egapp.localdata.HistoryRicettaDao;
import it.mozart.egapp.localdata.PreferitiGarzantina;
import it.mozart.egapp.localdata.Trattamento;
import it.mozart.egapp.localdata.TrattamentoDao;
import it.mozart.egapp.util.PlatformUtils;
import it.mozart.egapp.util.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import net.danlew.android.joda.JodaTimeAndroid;
import org.joda.time.DateTime;

/**
 * Injected views are bound in onCreateView, so every method that touches them must run after
 * ButterKnife.inject.
 */
public class Fragment_Home extends Fragment {
	/**
	 * Holds the "no pharmacy chosen" placeholder at index 0 above mMyFarmaciaList, which is hidden
	 * while the placeholder shows.
	 */
	@InjectView(R.id.home_mia_farmacia) FrameLayout mMyFarmacia;
	@InjectView(R.id.home_mia_farmacia_list) LinearLayout mMyFarmaciaList;
	@InjectView(R.id.home_turni_layout) FrameLayout mTurni;
	@InjectView(R.id.home_assistente_virtuale_list) LinearLayout mAssistenteList;
	
	@InjectView(R.id.home_farmaci_list) LinearLayout mFarmaciList;
	
	@InjectView(R.id.home_garzantina_list) LinearLayout mGarzantinaList;
	
	@InjectView(R.id.home_ricette_list) LinearLayout mRicetteList;
	
	// Parallax
	@InjectView(R.id.home_layout) RelativeLayout mParallaxLayout;
	@InjectView(R.id.home_scrollview) ScrollView mScrollView;
	
	@InjectView(R.id.home_toolbar_background) FrameLayout mToolbarBack;
	@InjectView(R.id.home_title) ImageView mTitle;
	@InjectView(R.id.home_title_container) FrameLayout mTitleContainer;
	/**
	 * The placeholder currently added to mMyFarmacia, or null, so a later call can remove it
	 * instead of adding a second one.
	 */
	private View emptyFarmaciaView;
	
	int scrollOffset = 0;
	int pendingScroll = 0;
	/**
	 * Linear mapping of value from the range [in0, in1] to [out0, out1]; for example remap(0,
	 * 1000, 1, 0, 400) gives 0.4 * -1 + 1 = 0.6. The result is not clamped, so inputs past in1
	 * give values below out1.
	 */
	final float remap(float in0, float in1, float out0, float out1, float value) {
		return (value - in0) / (in1 - in0) * (out1 - out0) + out0;
	}
	/**
	 * Half the current scroll offset in pixels; the content layout is moved up by this amount, so
	 * it scrolls at half speed.
	 */
	float parallaxFactor = 0;
	float titleScale = 0;
	/**
	 * False while the scroll view is within 4 px of the top; the layout is then left untranslated
	 * and the title sits at its full offset.
	 */
	boolean parallaxEnabled = false;
	
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;
	
	/**
	 * Kept in a field so onDestroyView can detach the same listener instance that setupParallax
	 * registered.
	 */
	ViewTreeObserver.OnScrollChangedListener scrollListener;

	/**
	 * Session for the shared catalogue data (pharmacies, medicines, notices, recipes);
	 * localDaoSession holds the user's own history and treatments. Both are fetched again at the
	 * start of each refreshContent.
	 */
	private DaoSession daoSession;
	private it.mozart.egapp.localdata.DaoSession localDaoSession;
	
	private View createSectionTitle(String text, int icon, int itemId) {
		return createSectionTitle(text, icon, itemId, null);
	}
	
	/**
	 * Inflates a section header with a white icon and arrow. With no listener, a tap forwards to
	 * the activity view whose id is itemId and clicks it, so the header behaves like that menu
	 * entry; if no such view exists the tap does nothing.
	 */
	private View createSectionTitle(String text, int icon, final int itemId, OnClickListener listener) {
		FrameLayout mRoot = (FrameLayout) inflate(getActivity(), R.layout.home_section_title, null);
		((TextView) findById(mRoot, R.id.section_title)).setText(text);
		((ImageView) findById(mRoot, R.id.section_icon)).setImageResource(icon);
		((ImageView) findById(mRoot, R.id.section_icon)).setColorFilter(Color.WHITE);
		((ImageView) findById(mRoot, R.id.section_freccia)).setColorFilter(Color.WHITE);
		
		if (listener != null) {
			findById(mRoot, R.id.section_button).setOnClickListener(listener);
		} else {
			findById(mRoot, R.id.section_button).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					View menuButton = getActivity().findViewById(itemId);
					if (menuButton != null) {
						menuButton.performClick();
					}
				}
			});
		}
		
		return mRoot;
	}

	private View createSingleSectionTitle(String text, int icon, int itemId) {
		return createSingleSectionTitle(text, icon, itemId, null);
	}
	
	/**
	 * Same as createSectionTitle but inflates the single-row header layout, used for a section
	 * that has no rows below it.
	 */
	private View createSingleSectionTitle(String text, int icon, final int itemId, OnClickListener listener) {
		FrameLayout mRoot = (FrameLayout) inflate(getActivity(), R.layout.home_section_title_single, null);
		((TextView) findById(mRoot, R.id.section_title)).setText(text);
		((ImageView) findById(mRoot, R.id.section_icon)).setImageResource(icon);
		((ImageView) findById(mRoot, R.id.section_icon)).setColorFilter(Color.WHITE);
		((ImageView) findById(mRoot, R.id.section_freccia)).setColorFilter(Color.WHITE);
		
		if (listener != null) {
			findById(mRoot, R.id.section_button).setOnClickListener(listener);
		} else {
			findById(mRoot, R.id.section_button).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					View menuButton = getActivity().findViewById(itemId);
					if (menuButton != null) {
						menuButton.performClick();
					}
				}
			});
		}
		
		return mRoot;
	}

	/**
	 * Chooses the user's pharmacy from preferences, where a non-empty "MerqurioId" wins over
	 * "farmaciaId". When neither is set (-1 and empty), it shows a tappable placeholder. Otherwise
	 * it shows the pharmacy name, its two newest notices and a "see all" button.
	 */
	private void populateMyFarmacia(Activity activity) {
		final SharedPreferences preferences = getActivity().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
		final String merqurioId = preferences.getString("MerqurioId", "");
		final long farmaciaId = preferences.getLong("farmaciaId", -1);
		
		// Both defaults mean no pharmacy was ever picked; one set key is enough to take the else
		// branch.
		if (farmaciaId == -1 && merqurioId.isEmpty()) {
			// The placeholder of an earlier call is replaced, not stacked.
			if (emptyFarmaciaView != null)
				mMyFarmacia.removeView(emptyFarmaciaView);
			emptyFarmaciaView = inflate(activity, R.layout.home_no_farmacie, null);
			findById(emptyFarmaciaView, R.id.home_no_farmacie_image).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The flag is written before opening the picker; apply() persists it
					// asynchronously, without blocking the tap.
					SharedPreferences.Editor editor = getActivity().getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit();
			        editor.putBoolean("ExplodePreferiti", false);
			        editor.apply();
			        startActivity(new Intent(getActivity(), Activity_ScegliMiaFarmacia.class));
				}
			});
			
			mMyFarmacia.addView(emptyFarmaciaView, 0);
			mMyFarmaciaList.setVisibility(View.GONE);
			
		} else {
			// A MerqurioId is matched against the favourite-pharmacy table; otherwise the numeric
			// id is loaded by primary key from the pharmacy table.
			Farmacia mia;
			if (!merqurioId.isEmpty()) {
				mia = daoSession.getFarmaciaPreferitaDao().queryBuilder().where(FarmaciaPreferitaDao.Properties.MerqurioId.like(merqurioId)).unique();
			} else {
				mia = daoSession.getFarmaciaDao().load(farmaciaId);
			}
			
			// Clears greenDAO's cached entities, so later queries in this session read fresh rows
			// from the database.
			daoSession.clearIdentityScopes();
			
			if (emptyFarmaciaView != null) {
				mMyFarmacia.removeView(emptyFarmaciaView);
				emptyFarmaciaView = null;
			}
			
			// On tablets the card gets 16 dp padding on all sides, i.e. 32 px at density 2.0, and
			// the list's own margins are reset to zero.
			if (PlatformUtils.isTablet()) {
				float density = getActivity().getResources().getDisplayMetrics().density;
				mMyFarmacia.setPadding((int) (16 * density), (int) (16 * density), (int) (16 * density), (int) (16 * density));
				((ViewGroup.MarginLayoutParams) mMyFarmaciaList.getLayoutParams()).setMargins(0, 0, 0, 0);
			}

			mMyFarmaciaList.setVisibility(View.VISIBLE);
			// The list is emptied first because this method also runs on every resume and after
			// each sync.
			mMyFarmaciaList.removeAllViews();
			// The header passes itemId 0 with its own listener, which only clears the menu
			// selection instead of clicking a menu button.
			mMyFarmaciaList.addView(createSectionTitle(mia.getRagioneSociale1().toUpperCase(Locale.ITALIAN), R.drawable.menu_blu_mia_farmacia, 0, new OnClickListener() {
				@Override
				public void onClick(View v) {
					Fragment_Menu.clearMenuSelection(getActivity());
				}
			}));
			mMyFarmaciaList.addView(createDivider());
			
			List<Notifica> notifiche;
			// The notice query uses the same key that selected the pharmacy, newest first by send
			// date, capped at two rows.
			if (!merqurioId.isEmpty()) {
				notifiche = daoSession.getNotificaDao().queryBuilder()
						.where(NotificaDao.Properties.MerqurioId.like(merqurioId))
						.orderDesc(NotificaDao.Properties.DataInvio).limit(2).list();
			} else {
				notifiche = daoSession.getNotificaDao().queryBuilder()
						.where(NotificaDao.Properties.FarmaciaId.eq(farmaciaId))
						.orderDesc(NotificaDao.Properties.DataInvio).limit(2).list();
			}
			
			if (notifiche.size() == 0) {
				TextView mEmptyView = (TextView) inflate(activity, R.layout.general_no_news_item, null);
				mMyFarmaciaList.addView(mEmptyView);
			} else {
				for (final Notifica news : notifiche) {
					RelativeLayout mRow = (RelativeLayout) inflate(activity, R.layout.general_news_item, null);
					((TextView) findById(mRow, R.id.general_desc)).setText(news.getBody());
					
					// The first three characters, "%" and two spaces, are replaced below by the
					// clock icon, so the date follows after the two remaining spaces.
					Spannable text = new SpannableString("%    " + UiUtils.formatDateLabel(new DateTime(news.getDate())));
					
					Drawable d = getResources().getDrawable(R.drawable.icon_orologio);
					// An ImageSpan needs explicit bounds; the intrinsic size draws the icon at its
					// natural size.
					d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
					ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
					text.setSpan(span, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					((TextView) findById(mRow, R.id.general_time)).setText(text);
					
					findById(mRow, R.id.general_share).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent newIntent = new Intent(Intent.ACTION_SEND);
							newIntent.setType("text/plain");
							newIntent.putExtra(Intent.EXTRA_TEXT, news.getBody());
							startActivity(newIntent);
						}
					});
					
					mMyFarmaciaList.addView(mRow);
					mMyFarmaciaList.addView(createDivider());
				}
				
				// The "see all" button is added only when at least one notice exists; the empty
				// state shows just the no-news row.
				Button mVisualizzaTutti = (Button) inflate(activity, R.layout.general_news_visualizza_tutti_button, null);
				if (PlatformUtils.isTablet()) {
					mVisualizzaTutti.setHeight((int) getResources().getDimension(R.dimen.standard_subrow_height));
				}
				mVisualizzaTutti.setBackgroundResource(R.drawable.ripple_effect_rounded_dashboard_item);
				mVisualizzaTutti.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// merqurioId and farmaciaId are captured as finals, so the button opens
						// the list for the pharmacy shown when it was built.
						if (!merqurioId.isEmpty()) {
							startActivity(Activity_News.createIntentForFarmaciaMerq(merqurioId));
						} else {
							startActivity(Activity_News.createIntentForFarmacia(farmaciaId));
						}
					}
				});
				mMyFarmaciaList.addView(mVisualizzaTutti);
				
			}
		}
	}
	
	/**
	 * Sets up the shared image loader and the display options used for recipe thumbnails:
	 * transparent while loading, for an empty URI and on failure, cached in memory and on disk,
	 * decoded as RGB_565 and faded in over 200 ms.
	 */
	private void initImageLoader() {
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));

		imageOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).showImageOnLoading(android.R.color.transparent).showImageForEmptyUri(android.R.color.transparent).showImageOnFail(android.R.color.transparent).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(200)).build();
	}

	/**
	 * Sessions are fetched before anything else because populateMyFarmacia, getUpcomingTherapies
	 * and the row builders all read these fields.
	 */
	private void refreshContent(Activity activity) {
		daoSession = DatabaseManager.getInstance().getDaoSession();
		localDaoSession = DatabaseManager.getInstance().getLocalDao();

		populateMyFarmacia(activity);
		
		mTurni.removeAllViews();
		mTurni.addView(createSingleSectionTitle("FARMACIE DI TURNO", R.drawable.menu_blu_cerca_farmacie, R.id.menu_button_farmacie));
				
		mAssistenteList.removeAllViews();
		mAssistenteList.addView(createSectionTitle("ASSISTENTE VIRTUALE", R.drawable.menu_blu_assistente, R.id.menu_button_terapie));
		
		// At most three entries, earliest first; each row below is preceded by a divider.
		List<FarmaciaMatch> upcomingTherapies = getUpcomingTherapies();
		
		// Stampo le terapie avanzando ogni riga
		if (upcomingTherapies.size() != 0) {
			for (final FarmaciaMatch upcomingDose : upcomingTherapies) {
				mAssistenteList.addView(createDivider());
			
				// A dose whose medicine is missing from the catalogue leaves only its divider,
				// with no row.
				final Farmaco2 farmaco = daoSession.getFarmacoDao().queryBuilder()
						.where(FarmacoDao.Properties.farmacoId.like(upcomingDose.getTrattamento().getFarmacoId())).unique();
				
				if (farmaco != null) {
					final FormFarm formFarm = daoSession.getFormFarmDao().queryBuilder()
							.where(FormFarmDao.Properties.formfarmId.like(farmaco.getFormfarmId())).unique();
					
					// mFarmaciList is passed only to produce LinearLayout layout parameters;
					// attachToRoot is false and the row is added to mAssistenteList.
					View mRow = LayoutInflater.from(getActivity()).inflate(R.layout.home_assistente_virtuale_row, mFarmaciList, false);
					ImageView imgFormFarm = findById(mRow, R.id.home_assistente_virtuale_icon);
					TextView nomeFarmaco = findById(mRow, R.id.home_assistente_virtuale_nome);
					TextView confezioneFarmaco = findById(mRow, R.id.home_assistente_virtuale_confezione);
					TextView descAssistente = findById(mRow, R.id.home_assistente_virtuale_desc);
					TextView dataAssistente = findById(mRow, R.id.home_assistente_virtuale_data);
					
					// With no matching dosage form the icon keeps the layout's default image; with
					// a form but no image name the icon is hidden.
					if (formFarm != null) {
						if (formFarm.getNomeImmagine() != null) {
							imgFormFarm.setImageResource(UiUtils.getDrawableId(getActivity(), formFarm.getNomeImmagine()));
						} else {
							imgFormFarm.setVisibility(View.GONE);
						}
					}
					
					nomeFarmaco.setText(farmaco.getMarchio());
					confezioneFarmaco.setText(farmaco.getConfezione());
					
					if (upcomingDose.getTrattamento().getDescrizione() != null && !upcomingDose.getTrattamento().getDescrizione().isEmpty()) {
						descAssistente.setText(upcomingDose.getTrattamento().getDescrizione());
					} else {
						descAssistente.setVisibility(View.GONE);
					}
					
					// The label is relative to today's date: a dose tomorrow at 08:30 reads
					// "Domani, 08:30", and one three days away reads like "12/03/2025, 08:30".
					DateTime dateTime = upcomingDose.getDose();
					String prossima = "";
					if (dateTime.toLocalDate().isEqual(new DateTime().toLocalDate())) {
						prossima = "Oggi, " + dateTime.toString("HH:mm");
					} else if (dateTime.toLocalDate().isEqual(new DateTime().plusDays(1).toLocalDate())) {
						prossima = "Domani, " + dateTime.toString("HH:mm");
					} else {
						prossima = dateTime.toString("dd/MM/yyyy, HH:mm");
					}
					
					int color = Color.BLACK;
					// The first character of the ATC code selects the category. Its description is
					// parsed as a colour, and black is kept when no category matches (an empty code
					// matches none).
					final GarzantinaCategoria garzantinaAtc = daoSession.getAtcDao().queryBuilder().where(AtcDao.Properties.atcId.like((farmaco.getAtcId()).substring(0, Math.min(1, farmaco.getAtcId().length())))).unique();
					if (garzantinaAtc != null) {
						color = Color.parseColor(garzantinaAtc.getColore());
					}
					imgFormFarm.setColorFilter(color);
					nomeFarmaco.setTextColor(color);
					confezioneFarmaco.setTextColor(color);
					descAssistente.setTextColor(color);
					
					// Treatments with notifications on get an alarm icon in place of the "123"
					// prefix, tinted with the category colour.
					if (upcomingDose.getTrattamento().getNotifica()) {
						Spannable text = new SpannableString("123 " + prossima);
						
						// mutate() gives this drawable its own state, so the colour filter does
						// not tint other uses of the same resource.
						Drawable d = getResources().getDrawable(R.drawable.icon_alarm).mutate();
						d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
						d.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
						
						ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
						text.setSpan(span, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						
						dataAssistente.setText(text);
					} else {
						dataAssistente.setText(prossima);
					}
					dataAssistente.setTextColor(color);
					
					findById(mRow, R.id.home_assistente_virtuale_button).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Opens the medicine detail tied to this treatment, using ids captured
							// when the row was built.
							startActivity(Activity_FarmacoDetail.createIntentWithTreatment(farmaco.getFarmacoId(), upcomingDose.getTrattamento().getId()));
						}
					});
					
					mAssistenteList.addView(mRow);
				}
			}
			
			// L'ultima riga deve avere il ripple
			View lastChild = mAssistenteList.getChildAt(mAssistenteList.getChildCount() - 1);
			// The last child may be a divider whose medicine was missing; findById then returns
			// null and no ripple is set.
			View lastButton = findById(lastChild, R.id.home_assistente_virtuale_button);
			if (lastButton != null) {
				lastButton.setBackgroundResource(R.drawable.ripple_effect_rounded_dashboard_item);
			}
		} else {
			// With no upcoming doses the section shows a divider and a fixed message instead of
			// rows.
			mAssistenteList.addView(createDivider());
			
			TextView mEmptyView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.home_no_row, mFarmaciList, false);
			mEmptyView.setText("Nessun trattamento presente");
			mAssistenteList.addView(mEmptyView);
		}
		
		mFarmaciList.removeAllViews();
		mFarmaciList.addView(createSectionTitle("CERCA FARMACI", R.drawable.menu_blu_convertitore, R.id.menu_button_farmaci));
		
		// FARMACI
		List<HistoryRicetta> history = localDaoSession.getHistoryFarmacoDao().queryBuilder().limit(3).orderDesc(HistoryFarmacoDao.Properties.visited).list();
		List<Long> historyIds = new ArrayList<>();
		
		// Stampo i farmaci avanzando ogni riga
		if (history.size() != 0) {
			// Each history entry gets a divider, even when its medicine is not found and no row
			// follows.
			for (HistoryRicetta h : history) {
				mFarmaciList.addView(createDivider());
				
				historyIds.add(h.getId());
				final Farmaco2 farmaco = daoSession.getFarmacoDao().queryBuilder()
						.where(FarmacoDao.Properties.farmacoId.like(h.getFarmacoId())).unique();
				if (farmaco != null) {
					View mRow = LayoutInflater.from(getActivity()).inflate(R.layout.home_farmaci_row, mFarmaciList, false);
					TextView nomeFarmaco = findById(mRow, R.id.home_farmaci_nome);
					nomeFarmaco.setText(farmaco.getMarchio());
                    TextView confezioneFarmaco = findById(mRow, R.id.home_farmaci_confezione);
                    confezioneFarmaco.setText(farmaco.getConfezione());
                    TextView prezzoFarmaco = findById(mRow, R.id.home_farmaci_prezzo);
					// A price of 0 shows as "N.D."; other prices use the device's default locale,
					// so 12.5 appears as "€ 12,50" under an Italian locale.
					if (farmaco.getPrezzo() == 0) {
						prezzoFarmaco.setText("N.D.");
					} else {
						prezzoFarmaco.setText("\u20AC " + String.format("%.2f", farmaco.getPrezzo()));
					}
					
					FormFarm formFarm = daoSession.getFormFarmDao().queryBuilder()
							.where(FormFarmDao.Properties.formfarmId.like(farmaco.getFormfarmId())).unique();
					
					ImageView iconFarmaco = findById(mRow, R.id.home_farmaci_icon);
					if (formFarm != null) {
						iconFarmaco.setImageResource(UiUtils.getDrawableId(getActivity(), formFarm.getNomeImmagine()));
					}
					
					int color = Color.BLACK;
					// Products whose type id is "G" (any case) and whose ditta id is exactly
					// "2089" get the app's secondary colour and a visible marker line; all others
					// take the ATC category colour, or black.
					if (farmaco.getTipoprodId().equalsIgnoreCase("G") && farmaco.getDittaId().equals("2089")) {
						color = getActivity().getResources().getColor(R.color.secondary_color);
						findById(mRow, R.id.home_farmaci_line).setVisibility(View.VISIBLE);
					} else {
						final GarzantinaCategoria garzantinaAtc = daoSession.getAtcDao().queryBuilder().where(AtcDao.Properties.atcId.like((farmaco.getAtcId()).substring(0, Math.min(1, farmaco.getAtcId().length())))).unique();
						if (garzantinaAtc != null) {
							color = Color.parseColor(garzantinaAtc.getColore());
						}
						findById(mRow, R.id.home_farmaci_line).setVisibility(View.GONE);
					}
					nomeFarmaco.setTextColor(color);
					confezioneFarmaco.setTextColor(color);
					prezzoFarmaco.setTextColor(color);
					iconFarmaco.setColorFilter(color);
					
					// Each row opens the detail screen of the medicine captured in this iteration.
					findById(mRow, R.id.home_farmaci_button).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							startActivity(Activity_FarmacoDetail.createIntent(farmaco.getFarmacoId()));
						}
					});
					
					mFarmaciList.addView(mRow);
				}
			}
			
			// L'ultima riga deve avere il ripple
			View lastChild = mFarmaciList.getChildAt(mFarmaciList.getChildCount() - 1);
			View lastButton = findById(lastChild, R.id.home_farmaci_button);
			if (lastButton != null) {
				lastButton.setBackgroundResource(R.drawable.ripple_effect_rounded_dashboard_item);
			}
			
			localDaoSession.getHistoryFarmacoDao().queryBuilder().where(HistoryFarmacoDao.Properties.id.notIn(historyIds)).buildDelete();
		} else {
			mFarmaciList.addView(createDivider());
			
			TextView mEmptyView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.home_no_row, mFarmaciList, false);
			mEmptyView.setText("Nessun farmaco visionato");
			mFarmaciList.addView(mEmptyView);
		}
		
		mGarzantinaList.removeAllViews();
		mGarzantinaList.addView(createSectionTitle("GARZANTINA", R.drawable.menu_blu_garzantina, R.id.menu_button_garzantina));
		
		// DOMANDE E RISPOSTE
		List<HistoryFarmaco> questionHistory = localDaoSession.getHistoryGarzantinaDomandaDao().queryBuilder().limit(2).orderDesc(HistoryGarzantinaDomandaDao.Properties.visited).list();
		List<Long> questionHistoryIds = new ArrayList<>();
		
		// Stampo le domande e risposte avanzando ogni riga
		if (questionHistory.size() != 0) {
			for (HistoryFarmaco entry : questionHistory) {
				mGarzantinaList.addView(createDivider());
				
				questionHistoryIds.add(entry.getId());
				final GarzantinaDomanda domanda = daoSession.getGarzantinaDomandaDao().load(entry.getId().longValue());
				
				if (domanda != null) {
					View mRow = LayoutInflater.from(getActivity()).inflate(R.layout.home_garzantina_row, mGarzantinaList, false);
					TextView titolo = findById(mRow, R.id.home_garzantina_domanda);
					// The question is upper-cased with Italian rules before it is parsed as HTML,
					// so markup in the text is still rendered.
					titolo.setText(Html.fromHtml(domanda.getQuestion().toUpperCase(Locale.ITALIAN)));
					
					TextView testo = findById(mRow, R.id.home_garzantina_risposta);
					testo.setText(Html.fromHtml(domanda.getAnswer()));
					
					findById(mRow, R.id.home_garzantina_button).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							startActivity(Activity_GarzantinaResults.newDomandaIntent(domanda.getId(), domanda.getQuestion()));
						}
					});
					
					findById(mRow, R.id.home_garzantina_condividi).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent newIntent = new Intent(Intent.ACTION_SEND);
							newIntent.setType("text/plain");
							// The shared text is the answer with its HTML markup removed by
							// converting the parsed Spanned to a plain string.
							newIntent.putExtra(Intent.EXTRA_TEXT,  Html.fromHtml(domanda.getAnswer()).toString());
							startActivity(newIntent);
						}
					});
					
					
					mGarzantinaList.addView(mRow);
				}
			}
			
			// L'ultima riga deve avere il ripple
			View lastChild = mGarzantinaList.getChildAt(mGarzantinaList.getChildCount() - 1);
			View lastButton = findById(lastChild, R.id.home_garzantina_button);
			if (lastButton != null) {
				lastButton.setBackgroundResource(R.drawable.ripple_effect_rounded_dashboard_item);
			}
			
			localDaoSession.getHistoryGarzantinaDomandaDao().queryBuilder().where(HistoryGarzantinaDomandaDao.Properties.id.notIn(questionHistoryIds)).buildDelete();
			
		} else {
			mGarzantinaList.addView(createDivider());
			
			TextView mEmptyView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.home_no_row, mGarzantinaList, false);
			mEmptyView.setText("Nessuna domanda visionata");
			mGarzantinaList.addView(mEmptyView);
		}
		
		mRicetteList.removeAllViews();
		// RICETTE
		mRicetteList.addView(createSectionTitle("EGCOOK", R.drawable.menu_blu_ricette, R.id.menu_button_ricette));
		// Stampo le ricette avanzando ogni riga
		List<PreferitiGarzantina> recipeHistory = localDaoSession.getHistoryRicettaDao().queryBuilder().limit(2).orderDesc(HistoryRicettaDao.Properties.visited).list();
		List<Long> recipeHistoryIds = new ArrayList<>();
		
		if (recipeHistory.size() != 0) {
			for (PreferitiGarzantina h : recipeHistory) {
				mRicetteList.addView(createDivider());
				
				recipeHistoryIds.add(h.getId());
				final Ricetta ricetta = daoSession.getRicettaDao().load(h.getId().longValue());
				if (ricetta != null) {
					View mRow = LayoutInflater.from(getActivity()).inflate(R.layout.home_ricette_row, mRicetteList, false);
					((TextView) findById(mRow, R.id.home_ricette_titolo)).setText(ricetta.getTitle());
					findById(mRow, R.id.home_ricette_button).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							startActivity(Activity_Ricetta.createIntent(ricetta.getId()));
						}
					});
					
					// The image URL depends on the screen's density bucket. A failure while
					// building it is printed and the row is still added, with no image.
					try {
						ImageView image = findById(mRow, R.id.home_ricette_image);
						imageLoader.displayImage(ApiClient.getInstance().buildRecipeImageUrl(
								ricetta.getId().longValue(), "android", UiUtils.getDensityBucket(getActivity())), image, imageOptions);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					mRicetteList.addView(mRow);
				}
			}
			
			// L'ultima riga deve avere il ripple
			View lastChild = mRicetteList.getChildAt(mRicetteList.getChildCount() - 1);
			View lastButton = findById(lastChild, R.id.home_ricette_button);
			if (lastButton != null) {
				lastButton.setBackgroundResource(R.drawable.ripple_effect_rounded_dashboard_item);
			}
			localDaoSession.getHistoryRicettaDao().queryBuilder().where(HistoryRicettaDao.Properties.id.notIn(recipeHistoryIds)).buildDelete();
		} else {
			mRicetteList.addView(createDivider());
			
			TextView mEmptyView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.home_no_row, mRicetteList, false);
			mEmptyView.setText("Nessuna ricetta visionata");
			mRicetteList.addView(mEmptyView);
		}
	}
	
	/**
	 * This builds a 1 px full-width grey line, given alpha 0.5f through ViewHelper.setAlpha.
	 */
	private View createDivider() {
		ImageView mDivider = new ImageView(getActivity());
		mDivider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
		mDivider.setBackgroundColor(Color.parseColor("#CCCCCC"));
		ViewHelper.setAlpha(mDivider, 0.5f);
		return mDivider;
	}
	
	// Keeps the three earliest upcoming doses, sorted by time
	private List<FarmaciaMatch> getUpcomingTherapies() {
		// alarm0 to alarm2 are kept ordered by dose time. A new dose shifts later ones down one
		// slot and the third is dropped. For doses at 10:00, 08:00, 09:00 and 07:00 the slots end
		// as 07:00, 08:00, 09:00. A dose equal to a kept one goes after it.
		FarmaciaMatch alarm0 = null, alarm1 = null, alarm2 = null;
		
		// Only treatments whose end date is today or later are scanned; each one supplies its own
		// list of coming dose times.
		List<Trattamento> trattamenti = localDaoSession.getTrattamentoDao().queryBuilder()
				.where(TrattamentoDao.Properties.ToDate.ge(new DateTime().toLocalDate().toDate())).list();
		
		for (Trattamento t : trattamenti) {
			List<DateTime> doses = t.nextDoses(new DateTime());
			for (DateTime d : doses) {
				if (alarm0 == null) {
					alarm0 = new FarmaciaMatch(t, d);
				} else if (alarm0.getDose().isAfter(d)) {
					if (alarm1 != null) {
						alarm2 = new FarmaciaMatch(alarm1.getTrattamento(), alarm1.getDose());
					}
					alarm1 = new FarmaciaMatch(alarm0.getTrattamento(), alarm0.getDose());
					alarm0 = new FarmaciaMatch(t, d);
				} else if (alarm1 == null) {
					alarm1 = new FarmaciaMatch(t, d);
				} else if (alarm1.getDose().isAfter(d)) {
					alarm2 = new FarmaciaMatch(alarm1.getTrattamento(), alarm1.getDose());
					alarm1 = new FarmaciaMatch(t, d);
				} else if (alarm2 == null) {
					alarm2 = new FarmaciaMatch(t, d);
				} else if (alarm2.getDose().isAfter(d)) {
					alarm2 = new FarmaciaMatch(t, d);
				}
			}
		}
		
		// Returns zero to three entries in slot order, so an empty list means no treatment has a
		// coming dose.
		List<FarmaciaMatch> upcomingDoses = new ArrayList<>();
		if (alarm0 != null) {
			upcomingDoses.add(alarm0);
		}
		if (alarm1 != null) {
			upcomingDoses.add(alarm1);
		}
		if (alarm2 != null) {
			upcomingDoses.add(alarm2);
		}
		
		return upcomingDoses;
	}
	
	/**
	 * Puts the title 50 dp below its resting place and moves it up as the user scrolls, while the
	 * content moves at half the scroll speed. It is called only when the toolbar is not static.
	 */
	public void setupParallax() {
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		final float density = metrics.density;
		
		// Toolbar background first and title container second, so the title is drawn above the
		// background.
		mToolbarBack.bringToFront();
		mTitleContainer.bringToFront();
		
		ViewHelper.setTranslationY(mTitleContainer, 50 * density);
		
		// After the title is laid out, the scroll view is reset to the top and the layout
		// translation is matched to the current parallax state.
		PlatformUtils.runAfterLayout(mTitle, new Runnable() {
			@Override
			public void run() {
				mScrollView.setClipToPadding(false);
				mScrollView.scrollTo(0, 0);
				
				if (parallaxEnabled) {
					ViewHelper.setTranslationY(mParallaxLayout, -parallaxFactor);
				} else {
					ViewHelper.setTranslationY(mParallaxLayout, 0);
				}
			}
		});
		
		scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				scrollOffset += pendingScroll;
				pendingScroll = 0;
				
				int scrollY = mScrollView.getScrollY();
				if (scrollY < 4) {
					parallaxEnabled = false;
				} else {
					parallaxEnabled = true;
				}
				
				// At scrollY 400 the layout shifts up 200 px, and titleScale is 0.6, so the title
				// offset is 30 dp. From 1000 px on, titleScale is negative and Math.max keeps the
				// offset at 0.
				parallaxFactor = scrollY / 2f;
				titleScale = remap(0, 1000, 1f, 0f, scrollY);
				
				if (parallaxEnabled) {
					ViewHelper.setTranslationY(mParallaxLayout, -parallaxFactor);
					ViewHelper.setTranslationY(mTitleContainer, 50 * density * Math.max(titleScale, 0));
				} else {
					ViewHelper.setTranslationY(mParallaxLayout, 0);
					ViewHelper.setTranslationY(mTitleContainer, 50 * density);
				}
			}
		};
		
		mScrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
	}
	
	
	//----------------------------------------------------------------------------------------------

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.home_main_fragment, container, false);
		ButterKnife.inject(this, root);
		JodaTimeAndroid.init(getActivity());
		setHasOptionsMenu(true);
		
		initImageLoader();
		
		if (!PlatformUtils.hasStaticToolbar()) {
			setupParallax();
		}
		
		// The saved offset is applied only after layout, when the scroll view has content height
		// to scroll into.
		if (savedInstanceState != null) {
			mTitleContainer.requestLayout();
			PlatformUtils.runAfterLayout(mTitle, new Runnable() {
				@Override
				public void run() {
					int scrollY = savedInstanceState.getInt("scrollY");
					mScrollView.scrollTo(0, scrollY);
				}
			});
		}
		
		// Registration here pairs with the unregister call in onDestroyView.
		EventBus.getDefault().register(this);
		
		return root;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		if (getActivity() instanceof BaseActivity) {
			BaseActivity activity = (BaseActivity) getActivity();
			activity.setToolbarVisibility(View.GONE);
			if (PlatformUtils.hasStaticToolbar()) {
				activity.setToolbarTitleColor("EG", null);
				activity.setStatusBarColor(getActivity().getResources().getColor(R.color.main_color));
			} else {
				activity.setToolbarTitle(null, 0);
				// Set status bar color to transparent
				activity.setStatusBarColor(Color.TRANSPARENT);
			}
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
    public void onResume() {
        super.onResume();
        refreshContent(getActivity());
    }
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		Activity activity = getActivity();
		if (activity instanceof BaseActivity) {
			((BaseActivity) activity).setToolbarVisibility(View.VISIBLE);
			((BaseActivity) activity).setStatusBarColor(getResources().getColor(R.color.main_color));
		}
		
		if (!PlatformUtils.isTablet()) {
			mScrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
		}
		
		EventBus.getDefault().unregister(this);
	}

	@OnClick(R.id.home_menu_note_legali)
	public void noteLegaliClicked() {
		startActivity(new Intent(getActivity(), Activity_NoteLegali.class));
	}
	
	@OnClick(R.id.home_menu_info)
	public void infoClicked() {
		startActivity(new Intent(getActivity(), Activity_Info.class));
	}
	
	@OnClick(R.id.home_menu_help)
	public void helpClicked() {
		startActivity(new Intent(getActivity(), Activity_Help.class));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		outState.putInt("scrollY", mScrollView.getScrollY());
	}

	
	// Event bus callbacks
	
	public void onEventMainThread(SyncCompletedEvent event) {
		if (getActivity() != null) {
			populateMyFarmacia(getActivity());
		}
	}
	
}
