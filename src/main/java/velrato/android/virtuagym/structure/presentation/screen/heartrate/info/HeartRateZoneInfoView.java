/*
 * Compound view that inflates its zone layout into itself and hands a heart rate to the contained
 * HeartRateZoneBar, both as raw bpm and as a capped percentage of a given maximum.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.info;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateZoneBar;

/**
 * The heart rate in its zone: the zone bar with the beats per minute over the pin of its share of the maximum.
 */
public class HeartRateZoneInfoView extends LinearLayout {
    private final HeartRateZoneBar zoneBar;

    public HeartRateZoneInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_heart_rate_zone_info, this, true);
        zoneBar = findViewById(R.id.zone_bar);
    }

    public void showHeartRate(int bpm, int maxHeartRate) {
        zoneBar.setHeartRate(bpm);
        // Integer division truncates and the cap keeps the pin on the bar: 150 bpm of a 190
        // maximum gives 78, while 200 of 190 gives 105, shown as 100.
        zoneBar.setPercentage(Math.min(100, bpm * 100 / maxHeartRate));
    }
}
