/*
 * Replaces a client's medical entries of one field type, and reports which client is selected.
 * replaceMedicalInfos soft-deletes the stored entries of that type, then inserts the new list in
 * the same observable chain. getUserId reads the selected client from the app-wide preferences.
 * The injected dataMapper must be set before replaceMedicalInfos runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.interactor;

import velrato.android.common.AppPreferences;
import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.domain.db.client.medical.MedicalInfoDataMapper;
import velrato.android.virtuagym.structure.domain.db.client.medical.MedicalInfoRepository;
import velrato.android.virtuagym.structure.domain.model.client.medical.MedicalEntry;
import velrato.android.virtuagym.structure.domain.model.client.medical.MedicalField;

import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;
import rx.Observable;

public final class MedicalInfoInteractor {

    @Inject
    public MedicalInfoDataMapper dataMapper;

    @Inject
    public UserDetails executor;

    @Inject
    public MedicalInfoRepository repository;

    @Inject
    public MedicalInfoInteractor() {
    }

    /**
     * Static, so the presenter can tag new entries with the selected client without an instance.
     * The null check throws if Virtuagym.prefs has not been set yet.
     */
    public static long getUserId() {
        AppPreferences prefs = Virtuagym.prefs;

        Intrinsics.checkExpressionValueIsNotNull(prefs, "prefs");
        return prefs.getSelectedClientUserId();
    }

    /**
     * The count from softDeleteAll is ignored. insert runs once for each item the delete step
     * emits. If the delete fails, the error skips the insert. If it completes without emitting,
     * nothing is inserted.
     */
    public final Observable<Integer> replaceMedicalInfos(MedicalField type, final List<MedicalEntry> medicalInfos) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(medicalInfos, "medicalInfos");

        // Fails fast with UninitializedPropertyAccessException when injection has not filled
        // dataMapper.
        if (this.dataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
        }

        // Soft-delete all existing entries of this type, then insert the new ones
        Observable result = MedicalInfoDataMapper.softDeleteAll(type).flatMap((Func1) new Func1() {
            @Override
            public final Object call(Object deletedCount) {

                if (MedicalInfoInteractor.this.dataMapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
                }
                return MedicalInfoDataMapper.insert(medicalInfos);
            }
        });

        Intrinsics.checkExpressionValueIsNotNull(result, "dataMapper.softDeleteAll…er.insert(medicalInfos) }");
        return ObservableUtils.applySchedulers(result);
    }
}
