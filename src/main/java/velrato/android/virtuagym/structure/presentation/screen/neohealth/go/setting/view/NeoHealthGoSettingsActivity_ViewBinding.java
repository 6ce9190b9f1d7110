/*
 * Binds the settings activity's views and click handlers to an inflated view hierarchy, and later
 * undoes both. The constructor looks up each required view under the source view and assigns it,
 * cast to the field's type, into a field of the target activity. For ten clickable views it also
 * keeps its own reference and attaches a debouncing listener that forwards the click to a matching
 * target method. unbind must follow the constructor exactly once: it nulls the target's fields,
 * detaches every listener through the kept references and drops them, and a second call throws.
 * Both are marked to run on the UI thread.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;

import io.intercom.android.sdk.R;

/**
 * Implements Butter Knife's Unbinder, so its owner holds only that interface and calls unbind when
 * the views go away.
 */
public class NeoHealthGoSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
     */
    private NeoHealthGoSettingsActivity target;

    /**
     * Each Utils.findRequired lookup fails with an exception naming the quoted field or method
     * when the id is absent, so a layout missing any of these views fails here rather than later
     * with a null field.
     */
    @UiThread
    public NeoHealthGoSettingsActivity_ViewBinding(NeoHealthGoSettingsActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
        target.mImage = Utils.findRequiredViewAsType(source, com.facebook.R.id.image, "field 'mImage'", ImageView.class);
        target.mHeart = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.heart, "field 'mHeart'", ImageView.class);
        target.mTargetSteps = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.device_setting_target_steps, "field 'mTargetSteps'", TextView.class);
        target.mGender = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.device_setting_gender, "field 'mGender'", TextView.class);
        target.mBirthday = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.device_setting_birthday, "field 'mBirthday'", TextView.class);
        target.mHeight = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.device_setting_height, "field 'mHeight'", TextView.class);
        target.mMaxHeartRateValue = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.device_setting_max_heart_rate, "field 'mMaxHeartRateValue'", TextView.class);
        // Looked up as a plain View with no cast, because the field only needs View behaviour.
        target.mNotificationSettings = Utils.findRequiredView(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.device_settings_notifications, "field 'mNotificationSettings'");
        target.mCallNotificationSwitch = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.device_setting_call_notifications_switch, "field 'mCallNotificationSwitch'", BrandAwareSwitch.class);
        target.mWhatsappNotificationSwitch = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.device_setting_whatsapp_notifications_switch, "field 'mWhatsappNotificationSwitch'", BrandAwareSwitch.class);
        target.mSMSNotificationSwitch = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.device_setting_sms_notifications_switch, "field 'mSMSNotificationSwitch'", BrandAwareSwitch.class);
        // One local is reused for each clickable view, so every listener registration must come
        // before the next lookup overwrites it.
        View view;
        // The same view feeds both the mSyncNow field and the sync click handler, which is why the
        // error description names both.
        view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.device_sync_now, "field 'mSyncNow' and method 'onSyncButtonClicked'");
        // castView checks the already-found view against the button type instead of searching the
        // hierarchy a second time.
        target.mSyncNow = Utils.castView(view, velrato.android.virtuagym.pro.coachcarleigh.R.id.device_sync_now, "field 'mSyncNow'", BrandAwareRaisedButton.class);
        // Kept as an untyped reference so unbind can still remove the listener after
        // target.mSyncNow has been nulled.
        syncNowButton = view;
        // The debouncing listener drops a click that arrives before the previous click has been
        // handled, so a fast double tap does not call onSyncButtonClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSyncButtonClicked();
            }
        });
        // Containers are not written to any target field; only this binding holds them, to detach
        // their listeners on unbind.
        view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.heart_rate_info_container, "method 'onHeartRateInfoClicked'");
        heartRateInfoContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHeartRateInfoClicked();
            }
        });
        view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.device_setting_target_steps_container, "method 'onEditTargetStepsClicked'");
        targetStepsContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditTargetStepsClicked();
            }
        });
        view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.device_setting_gender_container, "method 'onEditGenderClicked'");
        genderContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditGenderClicked();
            }
        });
        view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.device_setting_height_container, "method 'onEditHeightClicked'");
        heightContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditHeightClicked();
            }
        });
        view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.device_setting_birthday_container, "method 'onEditBirthdayClicked'");
        birthdayContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditBirthdayClicked();
            }
        });
        view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.device_setting_max_heart_rate_container, "method 'onEditMaxHeartRateClicked'");
        maxHeartRateContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditMaxHeartRateClicked();
            }
        });
        // The whole notification row takes the click, which goes to the target's handler; the
        // switch inside it is bound separately as a field.
        view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.device_setting_call_notifications_container, "method 'onCallNotificationClicked'");
        callNotificationsContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCallNotificationClicked();
            }
        });
        view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.device_setting_whatsapp_notifications_container, "method 'onWhatsappNotificationClicked'");
        whatsappNotificationsContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWhatsappNotificationClicked();
            }
        });
        view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.device_setting_sms_notifications_container, "method 'onSMSNotificationClicked'");
        smsNotificationsContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSMSNotificationClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NeoHealthGoSettingsActivity target = this.target;
        // The target reference doubles as the bound flag: a second unbind finds null and throws
        // instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so the binding counts as unbound from this point
        // on.
        this.target = null;

        target.mToolbar = null;
        target.mImage = null;
        target.mHeart = null;
        target.mTargetSteps = null;
        target.mGender = null;
        target.mBirthday = null;
        target.mHeight = null;
        target.mMaxHeartRateValue = null;
        target.mNotificationSettings = null;
        target.mCallNotificationSwitch = null;
        target.mWhatsappNotificationSwitch = null;
        target.mSMSNotificationSwitch = null;
        target.mSyncNow = null;

        // Listeners are removed through the kept references, because the containers were never
        // stored on the target and its sync field is already null.
        syncNowButton.setOnClickListener(null);
        syncNowButton = null;
        heartRateInfoContainer.setOnClickListener(null);
        heartRateInfoContainer = null;
        targetStepsContainer.setOnClickListener(null);
        targetStepsContainer = null;
        genderContainer.setOnClickListener(null);
        genderContainer = null;
        heightContainer.setOnClickListener(null);
        heightContainer = null;
        birthdayContainer.setOnClickListener(null);
        birthdayContainer = null;
        maxHeartRateContainer.setOnClickListener(null);
        maxHeartRateContainer = null;
        callNotificationsContainer.setOnClickListener(null);
        callNotificationsContainer = null;
        whatsappNotificationsContainer.setOnClickListener(null);
        whatsappNotificationsContainer = null;
        smsNotificationsContainer.setOnClickListener(null);
        smsNotificationsContainer = null;
    }

    /**
     * Set by the constructor and read only by unbind; each is null again after unbind.
     */
    private View syncNowButton;
    private View heartRateInfoContainer;
    private View targetStepsContainer;
    private View genderContainer;
    private View heightContainer;
    private View birthdayContainer;
    private View maxHeartRateContainer;
    private View callNotificationsContainer;
    private View whatsappNotificationsContainer;
    private View smsNotificationsContainer;
}
