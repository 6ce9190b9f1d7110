/*
 * Shows a client's medical info read-only on a card and implements the same MedicalInfoView
 * callbacks as the edit screen, turning each into chips, dashes or visibility changes. initViews
 * injects the presenter, which onInitialized needs when it inflates the layout, binds the views
 * and connects both the bottom action and whole-card clicks to presenter.onEditClicked.
 * onInitialized also registers the card as the presenter's view but does not load;
 * showEmergencyContact calls loadMedicalInfo. The presenter's subscriptions are cleared whenever a
 * child view is removed.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;

import javax.inject.Inject;

import velrato.android.common.structure.presentation.widget.card.BaseCard;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter;
import velrato.android.virtuagym.structure.presentation.widget.chip.ChipTextView;

public class MedicalCard extends BaseCard implements View.OnClickListener, MedicalInfoPresenter.MedicalInfoView {

    @BindView(R.id.injuries_description) TextView mInjuriesDescription;
    @BindView(R.id.no_emergency_contact) TextView mNoEmergenyContact;
    @BindView(R.id.no_emergency_phone) TextView mNoEmergenyPhone;
    @BindView(R.id.warning_icon) ImageView mWarningIcon;
    @BindView(R.id.injuries_holder) FlexboxLayout mInjuriesHolder;
    @BindView(R.id.chronic_disease_holder) FlexboxLayout mChronicDiseaseHolder;
    @BindView(R.id.chronic_disease_description) TextView mChronicDiseaseDescription;
    @BindView(R.id.emergency_contact_phone) TextView mEmergencyContactPhone;
    @BindView(R.id.emergency_contact_name) TextView mEmergencyContactName;
    @Inject
    public MedicalInfoPresenter presenter;

    public MedicalCard(Context context) {
        super(context);
    }

    public MedicalCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MedicalCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitialized() {
        setTitle(getResources().getString(R.string.card_medical_title));
        // The layout is inflated without a parent and then handed to the card's setContentView.
        setContentView(View.inflate(getContext(), R.layout.widget_medical_card, null));

        // The card is both the binding target and the view tree searched, so this must follow
        // setContentView.
        ButterKnife.bind(this, this);

        setBottomAction(getResources().getString(R.string.card_medical_edit_medical), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onEditClicked();
            }
        });

        setOnClickListener(this);

        presenter.view = this;
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Any removed child clears all of the presenter's subscriptions, not just work tied to
        // that child.
        presenter.subscriptions.clear();
    }

    @Override
    public void onClick(View view) {
        presenter.onEditClicked();
    }

    @Override
    public void initViews() {
        Injector.getComponent(this).inject(this);
    }

    @Override
    public void onDataRefreshed() {
    }

    @Override
    public boolean shouldShowCard() {
        return true;
    }

    @Override
    public void addInjury(String name) {
        ChipTextView chip = new ChipTextView(getContext());
        chip.setText(name);

        // Only the injuries holder gets a chip divider, and it is set again on every add.
        mInjuriesHolder.setDividerDrawableHorizontal(getResources().getDrawable(R.drawable.chip_divider));
        mInjuriesHolder.addView(chip);
    }

    @Override
    public void addDisease(String name) {
        ChipTextView chip = new ChipTextView(getContext());
        chip.setText(name);

        // Disease chips are added with no divider, unlike injury chips.
        mChronicDiseaseHolder.addView(chip);
    }

    @Override
    public void setInjuriesDescription(String injuriesDescription) {
        if (TextUtils.isEmpty(injuriesDescription)) {
            // A null or empty description is shown as a single dash.
            injuriesDescription = "-";
        }
        mInjuriesDescription.setText(injuriesDescription);
    }

    @Override
    public void showNoInjuries() {
        // Existing chips are removed first so the dash is the holder's only child.
        mInjuriesHolder.removeAllViews();
        TextView textView = createDashView();
        mInjuriesHolder.addView(textView);
    }

    @Override
    public void setChronicDiseaseDescription(String chronicDiseaseDescription) {
        if (TextUtils.isEmpty(chronicDiseaseDescription)) {
            chronicDiseaseDescription = "-";
        }
        mChronicDiseaseDescription.setText(chronicDiseaseDescription);
    }

    @Override
    public void showNoDiseases() {
        mChronicDiseaseHolder.removeAllViews();
        TextView dashText = createDashView();
        mChronicDiseaseHolder.addView(dashText);
    }

    @Override
    public void clearInjuries() {
        // Leaves the holder empty with no dash; showNoInjuries is what adds the dash.
        mInjuriesHolder.removeAllViews();
    }

    @Override
    public void setEmergencyContactPhone(String phone) {
        // The underline spans the whole number, from 0 to its length, to mark it as tappable.
        SpannableString span = new SpannableString(phone);
        span.setSpan(new UnderlineSpan(), 0, span.length(), 0);
        mEmergencyContactPhone.setText(span);
    }

    @Override
    public void setEmergencyContact(String name) {
        mEmergencyContactName.setText(name);
    }

    /**
     * Undoes hideBottomAction by showing the name and phone and hiding the warning and both
     * missing labels, then reloads the medical info.
     */
    public void showEmergencyContact() {
        mEmergencyContactName.setVisibility(VISIBLE);
        mEmergencyContactPhone.setVisibility(VISIBLE);
        mWarningIcon.setVisibility(GONE);
        mNoEmergenyPhone.setVisibility(GONE);
        mNoEmergenyContact.setVisibility(GONE);

        presenter.loadMedicalInfo();
    }

    @OnClick(R.id.emergency_contact_phone)
    void onEmergencyPhoneClicked() {
        // Dials the presenter's loaded emergency phone value, not the text currently shown in the
        // view.
        presenter.helper.dial(presenter.emergencyPhoneInfo.value);
    }

    @Override
    public void clearDiseases() {
        mChronicDiseaseHolder.removeAllViews();
    }

    @Override
    public void clearEmergencyContact() {
        // The name view shows a dash; its visibility is left unchanged.
        mEmergencyContactName.setText("-");
    }

    @Override
    public void clearEmergencyContactPhone() {
        // Only the missing-phone label is shown here; the phone view's own visibility is not
        // changed.
        mNoEmergenyPhone.setVisibility(VISIBLE);
    }

    @Override
    public void hideBottomAction() {
        // Swap the contact details for the missing-contact warning
        mEmergencyContactName.setVisibility(GONE);
        mEmergencyContactPhone.setVisibility(GONE);
        mWarningIcon.setVisibility(VISIBLE);
        mNoEmergenyContact.setVisibility(VISIBLE);
        // Tints the warning icon with the red colour resource.
        mWarningIcon.setColorFilter(getResources().getColor(R.color.red));
    }

    @Override
    public Activity getActivity() {
        return null;
    }

    @NonNull
    private TextView createDashView() {
        TextView textView = new TextView(getContext());
        textView.setText("-");
        return textView;
    }
}
