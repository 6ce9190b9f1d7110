package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.model2;

import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.domain.model.activityinfo.ActivityInfoRepository;

import rx.functions.Func1;

/**
 * Holds the repository and the last loaded activity info. The mapper stores each result here while
 * passing it down the stream.
 */
public final class ActivityInfoLoader {

    public ActivityInfo activityInfo;

    public ActivityInfoRepository repository;

    /** Keeps the loaded activity info and passes it on unchanged. */
    public final class ActivityInfoMapper implements Func1<ActivityInfo, ActivityInfo> {
        private ActivityInfoMapper() {
        }

        public ActivityInfoMapper(byte b) {
            this();
        }

        /**
         * Each emission overwrites the stored info, so the field only ever holds the latest
         * result.
         */
        @Override
        public final ActivityInfo call(ActivityInfo activityInfo) {
            ActivityInfo loadedInfo = activityInfo;
            ActivityInfoLoader.this.activityInfo = loadedInfo;
            return ActivityInfoLoader.this.activityInfo;
        }
    }
}
