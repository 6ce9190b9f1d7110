/*
 * Note editor in which the note comes in and goes out under the same extra key. Save returns the
 * text with RESULT_OK and closes the screen. Going back leaves the default canceled result, so the
 * caller keeps its note.
 */
package velrato.android.ui.activity.presentation.screen.activity.editnote.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import velrato.android.common.structure.presentation.activity.BaseActivity
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.library.core.ui.R

/**
 * Edits one note of an activity. Saving hands the text back as "extra_activity_note"; going back leaves it as it was.
 */
class ActivityPlayerEditNoteActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_edit_note)
        val toolbar = findViewById<BrandAwareToolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.edit_note)
        val note = findViewById<EditText>(R.id.note)!!
        // The note is filled in only on first creation, so after a rotation the restored text in
        // the field is not overwritten by the original note.
        if (savedInstanceState == null) {
            note.setText(intent.getStringExtra(EXTRA_NOTE))
        }
        findViewById<android.view.View>(R.id.save)!!.setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_NOTE, note.text.toString()))
            finish()
        }
    }

    companion object {
        private const val EXTRA_NOTE = "extra_activity_note"

        /**
         * A null note leaves the field empty, because getStringExtra then returns null and setText
         * shows nothing.
         */
        fun newIntent(context: Context, note: String?): Intent =
            Intent(context, ActivityPlayerEditNoteActivity::class.java).putExtra(EXTRA_NOTE, note)
    }
}
