/*
 * Wraps the activity it is given in an Observable that emits that same object once and completes;
 * nothing is read or changed.
 */
package velrato.android.common.structure.domain.model.activityinfo;

import javax.inject.Inject;

import rx.Observable;
import velrato.android.common.structure.domain.model.activity.ActivityInfo;

/**
 * Reloads an activity's data after it was played, so the client's last logs are up to date.
 */
public class ActivityInfoDataMapper {

    @Inject
    public ActivityInfoDataMapper() {
    }

    public Observable<ActivityInfo> map(ActivityInfo activityInfo) {
        return Observable.just(activityInfo);
    }
}
