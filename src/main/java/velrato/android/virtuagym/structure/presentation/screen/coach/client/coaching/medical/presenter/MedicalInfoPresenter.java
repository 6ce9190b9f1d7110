/*
 * Drives the medical-info screen for the selected client. loadMedicalInfo queries the interactor's
 * repository and pushes each result into the attached MedicalInfoView. saveMedicalInfo turns
 * edited text into an update, a create, a delete or a no-op observable. The single-row results
 * (injury and disease notes, emergency contact name and phone) are kept in public fields, holding
 * the loaded row or null. saveMedicalInfo updates a row it is given and creates one when given
 * null. view and the injected fields must be set before loadMedicalInfo, because every listener
 * calls view directly.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import velrato.android.common.structure.data.db.query.MedicalInfoQuery;
import velrato.android.common.structure.data.error.DefaultErrorAction;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.virtuagym.structure.domain.db.client.medical.MedicalInfoCleaner;
import velrato.android.virtuagym.structure.domain.db.client.medical.MedicalInfoDataMapper;
import velrato.android.virtuagym.structure.domain.db.client.medical.MedicalInfoRepository;
import velrato.android.virtuagym.structure.domain.model.client.medical.DiseaseType;
import velrato.android.virtuagym.structure.domain.model.client.medical.InjuryType;
import velrato.android.virtuagym.structure.domain.model.client.medical.MedicalEntry;
import velrato.android.virtuagym.structure.domain.model.client.medical.MedicalField;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;
import velrato.android.virtuagym.structure.presentation.navigation.MedicalInfoHelper;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.interactor.MedicalInfoInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.view.EditMedicalInfoActivity;

import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class MedicalInfoPresenter {

    @Inject
    public MedicalInfoInteractor interactor;

    public CompositeSubscription subscriptions = new CompositeSubscription();
    public MedicalInfoView view;
    @Inject
    public ActivityNavigator navigator;
    @Inject
    public MedicalInfoCleaner repository;
    @Inject
    public MedicalInfoHelper helper;
    @Inject
    public ResourceRetriever stringResolver;
    public List<DiseaseType> diseases;
    public List<InjuryType> injuries;
    public String injuriesDescriptionText;
    public String chronicDiseaseDescriptionText;
    public String emergencyContactText;
    public String emergencyPhoneText;
    /**
     * These four hold the single rows loaded by loadMedicalInfo. Each listener assigns its result
     * even when it is null, so after a load they match the current client's data rather than
     * earlier values.
     */
    public MedicalEntry emergencyContactInfo;
    public MedicalEntry emergencyPhoneInfo;
    public MedicalEntry injuryInfo;
    public MedicalEntry chronicDiseaseInfo;

    @Inject
    public MedicalInfoPresenter() {
    }

    /**
     * Callbacks driven by loadMedicalInfo. Each list gets a clear call first. Then it gets one add
     * call per row, or one show-no call when the query returns an empty list.
     */
    public interface MedicalInfoView {

        void addInjury(String injuryTypeText);

        void addDisease(String diseaseType);

        void showNoDiseases();

        void clearDiseases();

        Activity getActivity();

        void clearInjuries();

        void hideBottomAction();

        void clearEmergencyContact();

        void clearEmergencyContactPhone();

        void showNoInjuries();

        void setChronicDiseaseDescription(String injuriesDescriptionText);

        void setEmergencyContact(String s);

        void setEmergencyContactPhone(String s);

        void setInjuriesDescription(String injuriesDescriptionText);
    }

    /**
     * Clears both lists first, so a repeated load does not append to old rows. It then subscribes
     * to five queries here, and a sixth, for the phone, from inside the contact listener.
     */
    public final void loadMedicalInfo() {

        view.clearDiseases();
        view.clearInjuries();
        // Maps each injury row to display text. If the uppercased value equals an InjuryType
        // constant name, the localized string is shown. Any exception, including no match or a
        // null value, falls back to the raw value. For example "back pain" becomes "BACK PAIN",
        // which has a space and so cannot be a constant name, so "back pain" is shown as stored.
        Action1<Object> injuriesListener = new Action1() {

            @Override
            public final void call(Object t) {

                List<MedicalEntry> list = (List<MedicalEntry>)t;
                if (list.isEmpty()) {
                    view.showNoInjuries();
                    return;
                }
                for (MedicalEntry medicalInfo : list) {
                    try {

                        InjuryType type = InjuryType.valueOf(medicalInfo.value.toUpperCase());
                        view.addInjury(stringResolver.getString(type.getNameResId()));
                    }
                    catch (Exception ex) {

                        view.addInjury(medicalInfo.value);
                    }
                }
            }
        };
        MedicalInfoRepository injuriesRepository = interactor.repository;
        if (injuriesRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("medicalInfoRepository");
        }
        MedicalInfoQuery injuriesQuery = injuriesRepository.createFindForSelectedClientQuery(MedicalField.INJURY).build();
        Intrinsics.checkExpressionValueIsNotNull(injuriesQuery, "createFindForSelectedCli…lInfoType.INJURY).build()");
        // Errors go to DefaultErrorAction, not to the listener. On a failed query the injury list
        // stays cleared and showNoInjuries is not called.
        injuriesRepository.findAll(injuriesQuery).subscribe(injuriesListener, new DefaultErrorAction());

        // Stores the single note row. When there is none, it passes null to
        // setInjuriesDescription, so the view always receives the current state.
        Action1<Object> injuryInfoListener = new Action1() {

            @Override
            public final void call(Object t) {

                injuryInfo = (MedicalEntry)t;
                String s = null;
                if (injuryInfo != null) {
                    s = injuryInfo.value;
                }
                view.setInjuriesDescription(s);
            }
        };
        MedicalInfoRepository injuryInfoRepository = interactor.repository;
        if (injuryInfoRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("medicalInfoRepository");
        }
        // limit(1) restricts the query to one row, which matches the single result findFirst
        // emits.
        MedicalInfoQuery injuryInfoQuery = injuryInfoRepository.createFindForSelectedClientQuery(MedicalField.INJURY_EXTRA_INFO).limit(1).build();
        Intrinsics.checkExpressionValueIsNotNull(injuryInfoQuery, "query");
        injuryInfoRepository.findFirst(injuryInfoQuery).subscribe(injuryInfoListener, new DefaultErrorAction());

        // Same mapping as the injury listener, but through DiseaseType. A value that fails to
        // match, or throws, is shown as stored.
        Action1<Object> diseasesListener = new Action1() {

            @Override
            public final void call(Object t) {

                List<MedicalEntry> list = (List<MedicalEntry>)t;
                if (list.isEmpty()) {
                    view.showNoDiseases();
                    return;
                }
                for (MedicalEntry medicalEntry : list) {
                    try {
                        DiseaseType type = DiseaseType.valueOf(medicalEntry.value.toUpperCase());
                        view.addDisease(stringResolver.getString(type.getNameResId()));
                    }
                    catch (Exception ex) {
                        view.addDisease(medicalEntry.value);
                    }
                }
            }
        };
        MedicalInfoRepository diseasesRepository = interactor.repository;
        if (diseasesRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("medicalInfoRepository");
        }
        MedicalInfoQuery diseasesQuery = diseasesRepository.createFindForSelectedClientQuery(MedicalField.DISEASE).build();
        Intrinsics.checkExpressionValueIsNotNull(diseasesQuery, "createFindForSelectedCli…InfoType.DISEASE).build()");
        // Only this query sets its own threads. The lookup runs on a new thread, and the listener
        // runs on the Android main thread, where it calls the view.
        diseasesRepository.findAll(diseasesQuery).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(diseasesListener, new DefaultErrorAction());

        // Unlike the injury note, a missing disease note does not call the view, so the previous
        // description stays. The field is still reset to null.
        Action1<Object> chronicDiseaseInfoListener = new Action1() {

            @Override
            public final void call(Object t) {

                chronicDiseaseInfo = (MedicalEntry)t;
                if (chronicDiseaseInfo != null)
                {
                    String d = chronicDiseaseInfo.value;
                    view.setChronicDiseaseDescription(d);
                }
            }
        };
        MedicalInfoRepository chronicDiseaseRepository = interactor.repository;
        if (chronicDiseaseRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("medicalInfoRepository");
        }
        MedicalInfoQuery chronicDiseaseQuery = chronicDiseaseRepository.createFindForSelectedClientQuery(MedicalField.DISEASE_EXTRA_INFO).limit(1).build();
        Intrinsics.checkExpressionValueIsNotNull(chronicDiseaseQuery, "query");
        chronicDiseaseRepository.findFirst(chronicDiseaseQuery).subscribe(chronicDiseaseInfoListener, new DefaultErrorAction());

        // Shows or clears the contact name, then starts the phone query. Because the phone query
        // is nested here, emergencyContactInfo is already assigned when the phone listener checks
        // it.
        Action1<Object> emergencyContactListener = new Action1() {

            @Override
            public final void call(Object t) {

                emergencyContactInfo = (MedicalEntry)t;
                if (emergencyContactInfo != null)
                {
                    String name = emergencyContactInfo.value;
                    view.setEmergencyContact(name);
                }
                else
                {
                    view.clearEmergencyContact();
                }

                // With no name and no phone, hideBottomAction is called. Otherwise the phone is
                // set if a row exists and cleared if not. For example, a name with no phone row
                // clears the phone and does not call hideBottomAction.
                Action1<Object> emergencyPhoneListener = new Action1() {

                    @Override
                    public final void call(Object t) {

                        emergencyPhoneInfo = (MedicalEntry)t;
                        if (emergencyContactInfo != null || emergencyPhoneInfo != null)
                        {
                            if (emergencyPhoneInfo != null)
                            {
                                String phone = emergencyPhoneInfo.value;
                                view.setEmergencyContactPhone(phone);
                            }
                            else
                            {
                                view.clearEmergencyContactPhone();
                            }
                        }
                        else
                        {
                            view.hideBottomAction();
                        }
                    }
                };
                MedicalInfoRepository phoneRepository = interactor.repository;
                if (phoneRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("medicalInfoRepository");
                }
                MedicalInfoQuery phoneQuery = phoneRepository.createFindForSelectedClientQuery(MedicalField.EMERGENCY_PHONE_NUMBER).limit(1).build();
                Intrinsics.checkExpressionValueIsNotNull(phoneQuery, "query");
                phoneRepository.findFirst(phoneQuery).subscribe(emergencyPhoneListener, new DefaultErrorAction());
            }
        };
        MedicalInfoRepository contactRepository = interactor.repository;
        if (contactRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("medicalInfoRepository");
        }
        MedicalInfoQuery contactQuery = contactRepository.createFindForSelectedClientQuery(MedicalField.EMERGENCY_CONTACT_NAME).limit(1).build();
        Intrinsics.checkExpressionValueIsNotNull(contactQuery, "query");
        contactRepository.findFirst(contactQuery).subscribe(emergencyContactListener, new DefaultErrorAction());
    }

    /**
     * Chooses the write from the text and the given row. TextUtils.isEmpty treats null and "" as
     * empty, but " " counts as content and is saved. Non-empty text updates the row in place, or
     * creates one, then replaces it. Empty text on an existing row marks it deleted. Empty text
     * with no row yields Observable.just(0). The observable is returned without being subscribed
     * here.
     */
    public final Observable saveMedicalInfo(MedicalField medicalField, String fieldContent, MedicalEntry medicalInfo)
    {
        boolean isEmpty1 = TextUtils.isEmpty(fieldContent);
        if (!isEmpty1) {
            if (medicalInfo != null)
            {
                // Mutates the passed entry itself, so any reference the caller holds, such as a
                // loaded field, sees the new text before the write completes.
                medicalInfo.setValue(fieldContent);
            }
            else
            {
                MedicalInfoCleaner repository = this.repository;
                long id = MedicalInfoInteractor.getUserId();
                // A new row gets the selected client's id from getUserId, which throws if the
                // preferences are not set.
                medicalInfo = repository.create(medicalField, fieldContent, id);
            }

            MedicalInfoInteractor interactor = this.interactor;
            Intrinsics.checkParameterIsNotNull(medicalInfo, "medicalInfo");
            if (interactor.dataMapper == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
            }
            Observable observable = MedicalInfoDataMapper.replace(medicalInfo);
            Intrinsics.checkExpressionValueIsNotNull(observable, "dataMapper.replace(medicalInfo)");
            return observable;
        }

        if (medicalInfo != null)
        {
            MedicalInfoInteractor interactor = this.interactor;
            Intrinsics.checkParameterIsNotNull(medicalInfo, "medicalInfo");
            if (interactor.dataMapper == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
            }
            Observable observable = MedicalInfoDataMapper.markDeleted(medicalInfo);
            Intrinsics.checkExpressionValueIsNotNull(observable, "dataMapper.markDeleted(medicalInfo)");
            return observable;
        }

        // Nothing to store or delete. A single 0 is emitted, so callers still get an observable to
        // subscribe to.
        Observable singleItem = Observable.just(Integer.valueOf(0));

        return singleItem;
    }

    /**
     * Starts EditMedicalInfoActivity from the navigator's activity. No entry data is put on the
     * intent here.
     */
    public final void onEditClicked() {

        ActivityNavigator navigator = this.navigator;
        Intent intent = EditMedicalInfoActivity.createIntent(navigator.activity);
        navigator.startIntent(intent);
    }
}
