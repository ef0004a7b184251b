/*
 * Edits when a treatment ends: never, on a chosen date, or after a number of treatments. The
 * starting choice comes from the arguments set by newInstance. onCreateView restores the radio
 * selection, the date label and the count, and keeps each as a baseline. The save menu action
 * checks the selected option, hands an Entry to EventBus.getDefault().post and goes back through
 * Activity_TrattamentoDetail. isConfirmed compares the current state with the baselines. The host
 * must be an Activity_TrattamentoDetail for saving and going back, and a BaseActivity for the
 * toolbar title.
 */
package it.mozart.egapp.fragments;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import net.danlew.android.joda.JodaTimeAndroid;
import org.joda.time.DateTime;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mrengineer13.snackbar.SnackBar;

import de.greenrobot.event.EventBus;

import it.eglab.egapp.R;
import it.mozart.egapp.Activity_TrattamentoDetail;
import it.mozart.egapp.BaseActivity;
import it.mozart.egapp.callback.Confirmable;
import it.mozart.egapp.events.Entry;

import java.util.Locale;
import org.joda.time.format.DateTimeFormat;

public class Fragment_TrattamentoTermine extends Fragment implements Confirmable {
	@InjectView(R.id.trattamento_termine) RadioGroup  mRadioGroup;
	@InjectView(R.id.trattamento_termine_data_text) TextView mData;
	@InjectView(R.id.trattamento_termine_num_trattamenti_text) EditText  mNumTrattamenti;
	/**
	 * Holds the value for the date option; it is replaced by parsing the text argument and by each
	 * date chosen in the picker.
	 */
	DateTime date;

	private int numTrattamenti = 0;
	/**
	 * Baselines that isConfirmed compares against to detect edits.
	 */
	private DateTime originalDate;
	private int initialNumTrattamenti = 0;

	public Fragment_TrattamentoTermine() {
	}


	/**
	 * Text and count are stored only when non-null, so onCreateView can tell a missing value from
	 * a given one; id is expected to be one of the radio button ids.
	 */
	public static Fragment_TrattamentoTermine newInstance(int id, String text, Integer numTrattamenti) {
		Fragment_TrattamentoTermine fragment = new Fragment_TrattamentoTermine();
		
		Bundle arguments = new Bundle();
		arguments.putInt("id", id);

		if(text!=null)
			arguments.putString("text", text);
		if(numTrattamenti!=null)
			arguments.putInt("numTrattamenti", numTrattamenti);

		fragment.setArguments(arguments);
		
		return fragment;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The title is set only when the host is a BaseActivity; onDestroyView puts the
		// Trattamento title back when this screen's view goes away.
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity) getActivity()).setToolbarTitle("Termine",getResources().getColor(R.color.secondary_color));
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity) getActivity()).setToolbarTitle("Trattamento",getResources().getColor(R.color.secondary_color));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.general_trattamento_termine, container, false);
		ButterKnife.inject(this, view);
		JodaTimeAndroid.init(getActivity());

		// Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
		// fragment.
		setHasOptionsMenu(true);
		// Both start as fresh instances so isConfirmed can format them even when no text argument
		// was given.
		date = new DateTime();
		originalDate = new DateTime();

		// The listener is registered before the check call below, so restoring the id also goes
		// through it; every later tap on a radio button updates selectedId.
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				selectedId = checkedId;
			}
		});


		Bundle args = getArguments();
		mRadioGroup.check(args.getInt("id"));
		selectedId = args.getInt("id");
		initialId = selectedId;

		if (args.getString("text") != null) {
			// An empty string is treated like no date: the label stays empty, and save reads an
			// empty label as no date chosen.
			if(!args.getString("text").equals("")) {
				mData.setText("Il  " + args.getString("text"));
				// The same text is parsed twice with the same dd/MM/yyyy pattern, once as the
				// editable value and once as the baseline.
				date = DateTimeFormat.forPattern("dd/MM/yyyy").parseDateTime(args.getString("text"));
				originalDate = DateTimeFormat.forPattern("dd/MM/yyyy").parseDateTime(args.getString("text"));
			}
		}
		// -1 marks the count as missing, so an explicit -1 is ignored as well; without a count the
		// field stays empty and the baseline stays 0.
		if (args.getInt("numTrattamenti", -1) != -1) {
			numTrattamenti = args.getInt("numTrattamenti");
			initialNumTrattamenti = numTrattamenti;
			mNumTrattamenti.setText(""+initialNumTrattamenti);
		}
		return view;
	}

	/**
	 * This default is overwritten in onCreateView by the id argument.
	 */
	private int selectedId = R.id.trattamento_termine_mai;
	private int initialId = selectedId;

	/**
	 * Acts on the option in selectedId: on success it sends an Entry and leaves via
	 * backWithTransition; otherwise it stays on screen. An id matching none of the three cases
	 * does nothing.
	 */
	private void save() {

		switch (selectedId) {
			case R.id.trattamento_termine_data:
				// The label is checked rather than date, because date always holds a value; the
				// label is filled only from the text argument or the picker.
				if (mData.getText().toString().isEmpty()) {
					new SnackBar.Builder(getActivity()).withMessage("Inserire la data").withActionMessage("").withStyle(SnackBar.Style.ALERT).show();
				} else {
					// The same formatted string serves as both the display text and the value.
					String value = date.toString("dd/MM/yyyy", Locale.ITALIAN);
					EventBus.getDefault().post(new Entry(selectedId, value, value));
					((Activity_TrattamentoDetail) getActivity()).backWithTransition();
				}
				break;

			case R.id.trattamento_termine_mai:
				EventBus.getDefault().post(new Entry(selectedId, "MAI", ""));
				((Activity_TrattamentoDetail) getActivity()).backWithTransition();
				break;

			case R.id.trattamento_termine_num_trattamenti:
				String trattamenti = mNumTrattamenti.getText().toString();
				if (trattamenti.isEmpty()) {
					new SnackBar.Builder(getActivity()).withMessage("Inserire il numero di trattamenti").withActionMessage("").withStyle(SnackBar.Style.ALERT).show();
				} else {
					// Example: "3" sends "DOPO 3 TRATTAMENTI" with value 3, "1" sends the singular
					// "DOPO 1 TRATTAMENTO", and "0" or a negative number is rejected.
					if (Integer.parseInt(trattamenti) > 0) {
						String label = "DOPO "+Integer.parseInt(trattamenti)+" TRATTAMENTI";
						if(Integer.parseInt(trattamenti) == 1) {
							label= "DOPO 1 TRATTAMENTO";
						}
						Integer num = Integer.parseInt(trattamenti);
						EventBus.getDefault().post(new Entry(selectedId, label, num));
						((Activity_TrattamentoDetail) getActivity()).backWithTransition();
					} else {
						new SnackBar.Builder(getActivity()).withMessage("Il numero di trattamenti deve essere maggiore di 0").withActionMessage("").withStyle(SnackBar.Style.ALERT).show();
					}
				}
				break;
		}
	}

	// Asks before discarding unsaved changes; returns true when the dialog was shown.
	@Override
	public boolean isConfirmed() {
		// An empty field counts as 0, which matches the baseline when no count argument was given,
		// so leaving it empty is not seen as a change.
		if(mNumTrattamenti.getText().toString().isEmpty()) {
			numTrattamenti = 0;
		}else {
			numTrattamenti = Integer.parseInt(mNumTrattamenti.getText().toString());
		}

		// Dates are compared by their dd/MM/yyyy text, so only a different day, month or year
		// counts as a change.
		if (initialId != selectedId  ||
				!originalDate.toLocalDate().toString("dd/MM/yyyy", Locale.ITALIAN).equals(
				date.toLocalDate().toString("dd/MM/yyyy", Locale.ITALIAN)  ) || initialNumTrattamenti!=numTrattamenti) {
			// The overridden callback b goes back via backWithTransition without saving.
			new MaterialDialog.Builder(getActivity())
					.title("Termine")
					.content("Sei sicuro? perderai tutte le modifiche effettuate")
					.positiveText("OK").positiveColor(Color.parseColor("#009688"))
					.negativeText("ANNULLA").negativeColor(Color.parseColor("#009688"))
					.cancelable(false)
					.callback(new MaterialDialog.ButtonCallback() {
						@Override
						public void onPositive(MaterialDialog dialog) {
							((Activity_TrattamentoDetail) getActivity()).backWithTransition();
						}
					})
					.show();
			return true;
		} else
			return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_save:
				save();
				break;
		}

		// super is still called after save runs.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Removing the items other menus added leaves only the edit menu with action_save.
		menu.clear();
		inflater.inflate(R.menu.menu_trattamento_edit, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}




	@OnClick(R.id.trattamento_termine_data_text)
	public void dateClicked(final TextView view) {
		// Tapping the date label also selects the date option, so save then reads the date.
		mRadioGroup.check(R.id.trattamento_termine_data);
		// The picker's month is zero-based, which is why the picked month gets +1 before it is
		// stored.
		DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
				// Callbacks from a picker that is no longer on screen are ignored.
				if (picker.isShown()) {
					date = date.withYear(year).withMonthOfYear(monthOfYear + 1).withDayOfMonth(dayOfMonth).withTime(0, 0, 0, 0);
					view.setText("Il  " + date.toString("dd/MM/yyyy", Locale.ITALIAN));
				}

			}
		}, date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
		dialog.show();
	}

	@OnClick(R.id.trattamento_termine_num_trattamenti_text)
	public void numTrattamentiClicked() {
		// Tapping the count field selects the count option, so save reads the typed number.
		mRadioGroup.check(R.id.trattamento_termine_num_trattamenti);
	}
}
