/*
 * Shows the stored packages from the local database as a list grouped under section headers, with
 * an empty-state panel when there are none. init inflates the layout and calls loadBoxes, which
 * rebuilds the adapter from a fresh query; the removal and date dialogs call loadBoxes again after
 * writing. openItemMenu records the tapped row (id, date label, list index) and opens the
 * activity's context menu, and showRemoveDialog and showDatePicker act on that recorded row, so
 * openItemMenu must run first. The context is cast to Activity throughout.
 */
package it.mozart.egapp.views;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mrengineer13.snackbar.SnackBar;

import it.eglab.egapp.R;
import it.mozart.egapp.Activity_AssistenteVirtualeSearch;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.localdata.Confezione;
import it.mozart.egapp.localdata.ConfezioneDao;

import java.util.List;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class VirtualAssistantBoxes extends RelativeLayout {

    ListView boxesList;
    Context context;
    float density;
    private RelativeLayout noBoxesLayout;
    View sectionView;
    /**
     * itemId, dateText and position describe the row last passed to openItemMenu; the dialogs read
     * them.
     */
    long itemId;
    private TextView dateText;
    int position;

    public VirtualAssistantBoxes(Context context) {
        super(context);
        init(context);
    }

    public VirtualAssistantBoxes(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void loadBoxes(){
        // Loads every stored package sorted by nome and builds a new adapter pair on each call, so
        // the list matches the database after every write.
        List<Confezione> confezioni = DatabaseManager.getInstance().getLocalDao().getConfezioneDao().queryBuilder().orderAsc(ConfezioneDao.Properties.nome).list();

        // An empty result shows the empty-state panel but still sets an empty adapter below.
        if(confezioni.size() == 0){
            noBoxesLayout.setVisibility(VISIBLE);
        } else {
            noBoxesLayout.setVisibility(GONE);
        }

        sectionView = View.inflate(context, R.layout.assistente_virtuale_boxes_section, null);

        BoxesAdapter boxesAdapter = new BoxesAdapter(this, confezioni);
        ClickableBoxesAdapterWrapper adapterWrapper = new ClickableBoxesAdapterWrapper(this, context, boxesAdapter, R.layout.assistente_virtuale_boxes_section, R.id.box_section_text,
                R.id.box_section_button, new UpperCaseLabelFormatter(this), new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is read from the text view inside the clicked button's parent, the
                // section header row; an empty label starts nothing.
                String sectionName = ((TextView) ((View)v.getParent()).findViewById(R.id.box_section_text)).getText().toString();

                if(!sectionName.equals("")){
                    context.startActivity(Activity_AssistenteVirtualeSearch.createIntent(sectionName));
                }
            }
        });

        boxesList.setAdapter(adapterWrapper);
    }

    public void init(Context context){
        this.context = context;

        // The cast below requires an Activity context; any other Context throws ClassCastException
        // here.
        DisplayMetrics metrics= new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;

        // Inflating with this as root attaches the layout to this view, so view is this group and
        // the lookups search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.assistente_virtuale_boxes, this);
        boxesList = ButterKnife.findById(view, R.id.boxes_list);

        noBoxesLayout = ButterKnife.findById(view, R.id.boxes_no_confezioni);
        noBoxesLayout.findViewById(R.id.general_no_scatole_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, Activity_AssistenteVirtualeSearch.class));
            }
        });

        loadBoxes();
    }

    /**
     * Registers the anchor only long enough to open its context menu, then unregisters it so a
     * later long press does not open one; the fields stored afterwards are what showRemoveDialog
     * and showDatePicker read.
     */
    public void openItemMenu(View anchor, TextView dateText, long id, int position){
        ((Activity)context).registerForContextMenu(anchor);
        ((Activity)context).openContextMenu(anchor);
        ((Activity)context).unregisterForContextMenu(anchor);

        itemId = id;
        this.dateText = dateText;
        this.position = position;
    }

    public void showRemoveDialog(){
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(this.context);
        dialog.title("Rimuovi Confezione")
                .content("La confezione verrà rimossa dall'elenco, vuoi continuare?")
                .positiveText("Rimuovi")
                .positiveColor(Color.parseColor("#009688"))
                .negativeText("Annulla")
                .negativeColor(Color.parseColor("#009688"))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog materialDialog) {
                        // Deletes the row recorded by openItemMenu, then rebuilds the list so it
                        // disappears; Annulla has no callback and only closes the dialog.
                        DatabaseManager.getInstance().getLocalDao().getConfezioneDao().deleteByKey(itemId);

                        new SnackBar.Builder((Activity)context).withMessage("Confezione rimossa").withActionMessage("OK").withStyle(SnackBar.Style.CONFIRM).show();

                        loadBoxes();
                    }
                }).show();
    }

    public void showDatePicker(){
        // The date label must read dd/MM/yyyy; Joda throws IllegalArgumentException for any other
        // text. The parsed value has midnight as its time.
        final DateTime date = DateTimeFormat.forPattern("dd/MM/yyyy").parseDateTime(dateText.getText().toString());

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if(view.isShown()){
                    // Joda months run 1 to 12 and DatePicker months 0 to 11, hence the +1 here and
                    // -1 when opening. Each with-call clamps the day, e.g. stored 31/01 and picked
                    // 30/04: withMonthOfYear(4) gives 30/04, then withDayOfMonth(30) keeps it.
                    DateTime newDate = date.withYear(year);
                    newDate = newDate.withMonthOfYear(monthOfYear+1);
                    newDate = newDate.withDayOfMonth(dayOfMonth);

                    Confezione confezione = (Confezione)DatabaseManager.getInstance().getLocalDao().getConfezioneDao().load(itemId);
                    confezione.setDate(newDate.toDate());

                    DatabaseManager.getInstance().getLocalDao().getConfezioneDao().update(confezione);

                    new SnackBar.Builder((Activity)context).withMessage("Confezione aggiornata").withActionMessage("OK").withStyle(SnackBar.Style.CONFIRM).show();

                    loadBoxes();
                    // The adapter was replaced, so the edited row's position is restored
                    // explicitly. The list also holds a header row per drug name, so the row is
                    // found through the sectioned adapter.
                    ClickableBoxesAdapterWrapper adapter = (ClickableBoxesAdapterWrapper) boxesList.getAdapter();
                    int listPosition = position;
                    // The search starts at position and moves forward to the first enabled row
                    // whose getIndexForPosition equals position; if none matches it stops on the
                    // last row, and with an empty adapter the loop is skipped and position is used
                    // as is.
                    while (listPosition < adapter.getCount() - 1 && (!adapter.isEnabled(listPosition) || adapter.getIndexForPosition(listPosition) != position))
                        listPosition++;
                    boxesList.setSelection(listPosition);
                }
            }
        }, date.getYear(), date.getMonthOfYear()-1, date.getDayOfMonth());

        datePickerDialog.show();
    }

    /**
     * Holds a row's child views; the constructor binds each annotated field to the view with that
     * id inside the given row.
     */
    static class ViewHolder{
        @InjectView(R.id.item_box_image)
        ImageView type;
        @InjectView(R.id.item_box_text_conf)
        TextView conf;
        @InjectView(R.id.item_box_text_scadenza_date)
        TextView scadenza;
        @InjectView(R.id.item_box_text_ditta)
        TextView ditta;
        @InjectView(R.id.item_box_expiry)
        ImageView expiry;
        @InjectView(R.id.item_box_layout)
        Button layout;

        public ViewHolder(View view){
            ButterKnife.inject(this, view);
        }
    }
}
