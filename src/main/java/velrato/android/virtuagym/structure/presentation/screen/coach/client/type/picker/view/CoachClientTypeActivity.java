package velrato.android.virtuagym.structure.presentation.screen.coach.client.type.picker.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import rx.Subscription;
import velrato.android.common.CommonApp;
import velrato.android.common.structure.data.error.DefaultErrorAction;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.domain.api.coach.note.api.NoteApi;
import velrato.android.virtuagym.structure.domain.model.client.note.ClientType;
import velrato.android.virtuagym.structure.domain.model.coach.note.Note;

/**
 * Writes a note on the selected client: the coach picks its category (the one passed under "extra_type" is picked
 * at first; none for a note without one), writes the text and saves it to the backend, which closes the screen.
 */
public class CoachClientTypeActivity extends BaseActivity {
    private RadioGroup types;
    private EditText text;
    private Subscription saving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_client_type);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initToolbar(toolbar);
        setTitle(R.string.write_note);
        types = findViewById(R.id.note_types);
        text = findViewById(R.id.note_text);
        ClientType picked = (ClientType) getIntent().getSerializableExtra("extra_type");
        for (ClientType type : ClientType.values()) {
            RadioButton button = new RadioButton(this);
            button.setId(type.ordinal() + 1);
            button.setText(type.getNameResId());
            types.addView(button);
        }
        if (picked != null) {
            types.check(picked.ordinal() + 1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_data, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.menu_save) {
            return super.onOptionsItemSelected(item);
        }
        if (TextUtils.isEmpty(text.getText().toString().trim())) {
            text.setError(getString(R.string.note_empty));
            return true;
        }
        Note note = new Note();
        note.clubId = CommonApp.prefs.getActAsClub();
        note.memberId = CommonApp.prefs.getSelectedClientUserId();
        note.noteType = types.getCheckedRadioButtonId() > 0 ? ClientType.values()[types.getCheckedRadioButtonId() - 1] : null;
        note.text = text.getText().toString().trim();
        if (saving == null || saving.isUnsubscribed()) {
            saving = ObservableUtils.applySchedulers(new NoteApi().addNote(note))
                    .subscribe(response -> finish(), new DefaultErrorAction());
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        if (saving != null) {
            saving.unsubscribe();
        }
        super.onDestroy();
    }
}
