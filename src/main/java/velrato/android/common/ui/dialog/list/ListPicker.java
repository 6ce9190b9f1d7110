/*
 * A list dialog of strings. Subclasses fill items and set selectionListener before it is shown.
 * onCreate builds a single-choice ListView over items, then calls updateSelection to check the
 * current row. A tap reports the row's position and dismisses the dialog.
 */
package velrato.android.common.ui.dialog.list;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.ui.dialog.base.BaseDialog;

/**
 * Picks one of the items; a tap picks it and closes the dialog.
 */
public class ListPicker extends BaseDialog {

    public interface Listener {
        void onItemSelected(int index);
    }

    /**
     * The adapter is built over this list in onCreate, so it must be filled before the dialog is
     * shown.
     */
    protected List<String> items = new ArrayList<>();
    protected Listener selectionListener;
    private ListView listView;

    public ListPicker(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        listView = new ListView(getContext());
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, items));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            selectionListener.onItemSelected(position);
            dismiss();
        });
        setView(listView);
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the list is already in the dialog's layout before a
        // row is checked; selectItem needs listView, which exists only from here on.
        updateSelection();
    }

    /** Marks the item picked so far; subclasses that know it call selectItem. */
    protected void updateSelection() {
    }

    protected final void selectItem(int index) {
        listView.setItemChecked(index, true);
    }
}
