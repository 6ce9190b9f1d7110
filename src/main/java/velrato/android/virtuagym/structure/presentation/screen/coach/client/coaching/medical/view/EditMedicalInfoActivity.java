/*
 * Shows an editable form for a client's medical info whose widgets copy every change straight into
 * public fields of the shared MedicalInfoPresenter. onCreate fills the two multi-select spinners
 * from the InjuryType and DiseaseType enum values and wires their listeners and the text watchers.
 * It then registers itself as the presenter's view and asks it to load, and the presenter fills
 * the form through the MedicalInfoView callbacks below. The save menu item builds one Observable
 * per medical field and runs them together through ZipFunction, with MedicalInfoSavedAction
 * handling the result. All subscriptions live in the presenter and are cleared whenever the
 * activity pauses.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.data.ZipFunction;
import velrato.android.common.structure.data.error.DefaultErrorAction;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.domain.model.client.medical.DiseaseType;
import velrato.android.virtuagym.structure.domain.model.client.medical.InjuryType;
import velrato.android.virtuagym.structure.domain.model.client.medical.MedicalEntry;
import velrato.android.virtuagym.structure.domain.model.client.medical.MedicalField;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.interactor.MedicalInfoInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoSavedAction;
import velrato.android.virtuagym.structure.presentation.widget.spinner.MultiSelectSpinner;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class EditMedicalInfoActivity extends BaseActivity implements MedicalInfoPresenter.MedicalInfoView {
    /**
     * The toolbar id comes from a library's R class rather than the app's R, so the layout must
     * contain a view with that id.
     */
    @BindView(io.intercom.android.sdk.R.id.toolbar) BrandAwareToolbar mToolbar;

    @BindView(R.id.edit_injuries_description) EditText mInjuriesDescriptionEditText;
    @BindView(R.id.edit_disease_description) EditText mDiseaseDescriptionEditText;
    @BindView(R.id.injuries_spinner) MultiSelectSpinner mInjuriesMultiSelectSpinner;
    @BindView(R.id.chronic_disease_spinner) MultiSelectSpinner mDiseaseMultiSelectSpinner;
    @BindView(R.id.edit_emergency_contact) EditText mEmergencyContactEditText;
    @BindView(R.id.edit_emergency_phone) EditText mEmergencyPhoneEditText;

    /**
     * Labels are kept in enum declaration order, so spinner index i always means
     * InjuryType.values()[i]; the same holds for diseaseOptions and DiseaseType.
     */
    private List<String> injuryOptions = new ArrayList<>();
    /**
     * Names gathered by addInjury; the whole list is reapplied to the spinner on each add, so the
     * selection grows one name at a time.
     */
    private List<String> selectedInjuries = new ArrayList<>();
    private List<String> diseaseOptions = new ArrayList<>();
    private List<String> selectedDiseases = new ArrayList<>();

    @Inject
    public MedicalInfoPresenter presenter;
    @Inject
    public ResourceRetriever resourceRetriever;

    /**
     * Carries no extras; the screen gets its data from the presenter, not from the intent.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, EditMedicalInfoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_medical_info);

        // Injection must come before any use of presenter or resourceRetriever below, and binding
        // must follow setContentView so the views exist.
        Injector.getComponent(this).inject(this);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        initToolbar(mToolbar);
        mToolbar.setTitle(R.string.card_medical_edit_medical);

        // Setup injury multi-select spinner
        InjuryType[] injuryTypes = InjuryType.values();
        for (InjuryType injuryType : injuryTypes) {
            injuryOptions.add(resourceRetriever.getString(injuryType.getNameResId()));
        }
        mInjuriesMultiSelectSpinner.setItems(injuryOptions);
        // The listener receives the selected indices and rebuilds presenter.injuries from scratch;
        // e.g. selected {0, 2} gives the first and third InjuryType. Once it has run, injuries is
        // non-null and saving replaces the stored injury list.
        mInjuriesMultiSelectSpinner.setListener(selected -> {
            presenter.injuries = new ArrayList<>();
            int index = 0;
            for (InjuryType injuryType : InjuryType.values()) {
                if (selected.contains(index)) {
                    presenter.injuries.add(injuryType);
                }
                index++;
            }
        });
        mInjuriesMultiSelectSpinner.setEmptyText(resourceRetriever.getString(R.string.no_injuries));

        // Setup disease multi-select spinner
        DiseaseType[] diseaseTypes = DiseaseType.values();
        for (DiseaseType diseaseType : diseaseTypes) {
            diseaseOptions.add(resourceRetriever.getString(diseaseType.getNameResId()));
        }
        mDiseaseMultiSelectSpinner.setItems(diseaseOptions);
        // Same rebuild as for injuries, walking the diseaseTypes array captured above, which has
        // the same order as diseaseOptions.
        mDiseaseMultiSelectSpinner.setListener(selected -> {
            presenter.diseases = new ArrayList<>();
            int index = 0;
            for (DiseaseType diseaseType : diseaseTypes) {
                if (selected.contains(index)) {
                    presenter.diseases.add(diseaseType);
                }
                index++;
            }
        });
        mDiseaseMultiSelectSpinner.setEmptyText(resourceRetriever.getString(R.string.no_chronic_diseases));

        // Pass the edited texts on to the presenter
        mInjuriesDescriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Nothing to do
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nothing to do
            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.injuriesDescriptionText = s.toString();
            }
        });
        mDiseaseDescriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.chronicDiseaseDescriptionText = s.toString();
            }
        });
        mEmergencyContactEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.emergencyContactText = s.toString();
            }
        });
        mEmergencyPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.emergencyPhoneText = s.toString();
            }
        });

        // The view must be set before loading, or the presenter's callbacks would not reach this
        // activity.
        presenter.view = this;
        presenter.loadMedicalInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing on every pause also drops a save or load still running when the user leaves the
        // screen.
        presenter.subscriptions.clear();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the menu_save item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_edit_data, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forces the options menu to be rebuilt each time the screen comes back to the foreground.
        invalidateOptionsMenu();
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The update list always gets six entries in this order: injury list, injury text, disease
        // list, disease text, emergency phone, emergency contact name.
        if (item.getItemId() == R.id.menu_save) {
            // Collect one update per medical field and run them together
            List updates = new ArrayList<>();

            Observable injuryUpdate;
            // With a null injuries list the injury field is not replaced; a single 0 is emitted
            // instead, so the list still gets its entry.
            if (presenter.injuries != null) {
                // The selected enum values become MedicalEntry rows for the current user id, and
                // replaceMedicalInfos writes them as the full content of the INJURY field.
                List<MedicalEntry> injuryEntries = presenter.repository.fromInjuries(presenter.injuries,
                        MedicalInfoInteractor.getUserId());
                injuryUpdate = presenter.interactor.replaceMedicalInfos(MedicalField.INJURY, injuryEntries);
            } else {
                injuryUpdate = Observable.just(Integer.valueOf(0));
            }
            updates.add(injuryUpdate);
            // saveMedicalInfo gets the field, the current text and the info object loaded earlier;
            // how these combine is decided by the presenter.
            updates.add(presenter.saveMedicalInfo(MedicalField.INJURY_EXTRA_INFO,
                    presenter.injuriesDescriptionText, presenter.injuryInfo));

            Observable diseaseUpdate;
            if (presenter.diseases != null) {
                List<MedicalEntry> diseaseEntries = presenter.repository.fromDiseases(presenter.diseases,
                        MedicalInfoInteractor.getUserId());
                diseaseUpdate = presenter.interactor.replaceMedicalInfos(MedicalField.DISEASE, diseaseEntries);
            } else {
                diseaseUpdate = Observable.just(Integer.valueOf(0));
            }
            updates.add(diseaseUpdate);
            updates.add(presenter.saveMedicalInfo(MedicalField.DISEASE_EXTRA_INFO,
                    presenter.chronicDiseaseDescriptionText, presenter.chronicDiseaseInfo));
            updates.add(presenter.saveMedicalInfo(MedicalField.EMERGENCY_PHONE_NUMBER,
                    presenter.emergencyPhoneText, presenter.emergencyPhoneInfo));
            updates.add(presenter.saveMedicalInfo(MedicalField.EMERGENCY_CONTACT_NAME,
                    presenter.emergencyContactText, presenter.emergencyContactInfo));

            // The subscription is added to the presenter so onPause can clear it. Success goes to
            // MedicalInfoSavedAction and any error to DefaultErrorAction. Returning true marks the
            // save item as handled.
            presenter.subscriptions.add(Observable.create(new ZipFunction(updates))
                    .subscribe(new MedicalInfoSavedAction(presenter), new DefaultErrorAction()));
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Activity getActivity() {
        // Gives the presenter this activity as its Activity.
        return this;
    }

    @Override
    public void setEmergencyContact(String name) {
        mEmergencyContactEditText.setText(name);
    }

    @Override
    public void setEmergencyContactPhone(String phone) {
        mEmergencyPhoneEditText.setText(phone);
    }

    @Override
    public void setChronicDiseaseDescription(String description) {
        mDiseaseDescriptionEditText.setText(description);
    }

    @Override
    public void addDisease(String name) {
        // Appends and reapplies the whole list, so clearDiseases must run before a new round of
        // adds or earlier names stay selected.
        selectedDiseases.add(name);
        mDiseaseMultiSelectSpinner.setSelection(selectedDiseases);
    }

    @Override
    public void clearEmergencyContact() {
    }

    @Override
    public void clearEmergencyContactPhone() {
    }

    @Override
    public void hideBottomAction() {
        // Nothing to do here
    }

    @Override
    public void clearDiseases() {
        // Only empties the backing list; the spinner keeps its shown selection until the next
        // setSelection call.
        selectedDiseases.clear();
    }

    @Override
    public void showNoDiseases() {
        // An empty selection makes the spinner show the empty text set in onCreate.
        mDiseaseMultiSelectSpinner.setSelection(new ArrayList<>());
    }

    @Override
    public void setInjuriesDescription(String injuriesDescription) {
        mInjuriesDescriptionEditText.setText(injuriesDescription);
    }

    @Override
    public void clearInjuries() {
        // As with diseases, only the backing list is emptied here.
        selectedInjuries.clear();
    }

    @Override
    public void showNoInjuries() {
        // Shows the no-injuries empty text from onCreate.
        mInjuriesMultiSelectSpinner.setSelection(new ArrayList<>());
    }

    @Override
    public void addInjury(String name) {
        selectedInjuries.add(name);
        mInjuriesMultiSelectSpinner.setSelection(selectedInjuries);
    }
}
