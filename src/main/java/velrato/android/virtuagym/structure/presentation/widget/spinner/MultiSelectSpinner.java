/*
 * Keeps a list of labels and a set of chosen positions; every change goes through showSelection,
 * which joins the chosen labels into the field's text. A tap opens a multi-choice dialog on a copy
 * of the selection, and only OK writes it back and notifies the listener.
 */
package velrato.android.virtuagym.structure.presentation.widget.spinner;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * A field that shows the chosen items, or the empty text when none is chosen; a tap lists all items to tick.
 */
public class MultiSelectSpinner extends AppCompatTextView implements View.OnClickListener {
    private List<String> items = new ArrayList<>();
    /**
     * A TreeSet, so positions iterate in ascending order and the text lists items in list order,
     * not in the order they were chosen.
     */
    private final Set<Integer> selected = new TreeSet<>();
    private String emptyText = "";
    private Listener listener;

    /** Hears the positions of the chosen items after each change. */
    public interface Listener {
        void onSelectionChanged(Set<Integer> selected);
    }

    public MultiSelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setItems(List<String> items) {
        this.items = items;
        // Old positions would point at the new list's items, so the selection is cleared.
        selected.clear();
        showSelection();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
        showSelection();
    }

    /** Chooses the items with these labels, and only them. */
    public void setSelection(List<String> labels) {
        selected.clear();
        for (String label : labels) {
            // Unknown labels are skipped; for a repeated label indexOf picks the first position,
            // and repeats collapse in the set.
            if (items.contains(label)) {
                selected.add(items.indexOf(label));
            }
        }
        showSelection();
    }

    @Override
    public void onClick(View view) {
        // A working copy: ticks change only this array, so Cancel leaves the selection as it was.
        final boolean[] checked = new boolean[items.size()];
        for (int position : selected) {
            checked[position] = true;
        }
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items.toArray(new String[0]), checked, (dialog, position, isChecked) -> checked[position] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    selected.clear();
                    for (int position = 0; position < checked.length; position++) {
                        if (checked[position]) {
                            selected.add(position);
                        }
                    }
                    showSelection();
                    if (listener != null) {
                        // Passes the live set, which the next change will clear and refill.
                        listener.onSelectionChanged(selected);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void showSelection() {
        List<String> labels = new ArrayList<>();
        for (int position : selected) {
            // With items Knee, Back and Shoulder and positions 2 and 0 chosen, the text reads
            // "Knee, Shoulder"; with none chosen it is emptyText.
            labels.add(items.get(position));
        }
        setText(labels.isEmpty() ? emptyText : TextUtils.join(", ", labels));
    }
}
