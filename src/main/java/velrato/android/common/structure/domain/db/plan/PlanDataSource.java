/*
 * Reads synced workout plans through SyncedData, searching the user's own plans before the given
 * ones.
 */
package velrato.android.common.structure.domain.db.plan;

import javax.inject.Inject;

/**
 * The synced workout plans, the user's own ("user_workouts") and those given to the user ("workouts").
 */
public class PlanDataSource {

    @Inject
    public PlanDataSource() {
    }

    public org.json.JSONObject findPlan(long planId) {
        // When both lists hold the same id, the user's own plan is returned.
        return SyncedData.find(planId, "user_workouts", "workouts");
    }

    public java.util.List<org.json.JSONObject> plans() {
        return SyncedData.items("user_workouts", "workouts");
    }
}
