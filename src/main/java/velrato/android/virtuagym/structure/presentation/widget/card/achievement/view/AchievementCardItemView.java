/*
 * Custom row view that inflates its item layout into itself on construction and then gets its bus
 * injected. It also carries one achievement that its caller sets. Both fields are set late: the
 * getters throw UninitializedPropertyAccessException until a value is assigned, and the setters
 * reject null.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.achievement.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import velrato.android.common.structure.domain.model.achievement.Achievement;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.AchievementBus;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class AchievementCardItemView extends LinearLayout {
    /**
     * Map from view id to the found view, created on the first findCachedView call.
     */
    private HashMap viewCache;
    @Inject public AchievementBus bus;

    public final AchievementBus getBus() {
        AchievementBus result = this.bus;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bus");
        }
        return result;
    }

    public final void setBus(AchievementBus bus) {
        Intrinsics.checkParameterIsNotNull(bus, "<set-?>");
        this.bus = bus;
    }

    public Achievement achievement;

    public final Achievement getAchievement() {
        Achievement achievement = this.achievement;
        if (achievement == null) {
            Intrinsics.throwUninitializedPropertyAccessException("achievement");
        }
        return achievement;
    }

    public final void setAchievement(Achievement achievement) {
        Intrinsics.checkParameterIsNotNull(achievement, "<set-?>");
        this.achievement = achievement;
    }

    public AchievementCardItemView(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        initView();
    }

    public AchievementCardItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        initView();
    }

    private void initView() {
        // Inflating before injecting means the child views exist when the injector runs. Both
        // constructors route here, so either way of creating the view gets the same setup.
        View.inflate(getContext(), R.layout.widget_achievement_card_item, this);
        Injector.from(this).inject(this);
    }

    // Looks up a view by id once and keeps it for later calls.
    public final View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // On a miss, whatever findViewById returns is stored, including null for an id not in this
        // layout. A stored null reads back as a miss, so such ids are searched again on every
        // call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
