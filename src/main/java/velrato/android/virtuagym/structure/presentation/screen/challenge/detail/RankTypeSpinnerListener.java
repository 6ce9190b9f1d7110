/*
 * Forwards spinner selections to a callback only when a touch came before them. Programmatic
 * setSelection calls, such as the one made while binding, are therefore not reported as user
 * choices.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

public final class RankTypeSpinnerListener implements View.OnTouchListener, AdapterView.OnItemSelectedListener {
    private SelectionCallback selectionCallback;
    boolean touched = false;

    public interface SelectionCallback {
        void onRankTypeSelected(int rankType);
    }

    public RankTypeSpinnerListener(SelectionCallback selectionCallback) {
        this.selectionCallback = selectionCallback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.touched = true;
        // Returning false leaves the touch unconsumed, so the spinner still handles it normally.
        return false;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.touched) {
            this.selectionCallback.onRankTypeSelected(position);
            // The flag is reset after each forwarded selection, so the next selection needs a
            // fresh touch.
            this.touched = false;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
