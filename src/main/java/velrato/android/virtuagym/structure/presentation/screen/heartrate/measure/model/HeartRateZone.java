/*
 * Six zones from rest to maximum, in rising order, each carrying one colour for drawing.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model;

import android.graphics.Color;

/**
 * The heart-rate zones, by share of the maximum heart rate: below 50%, then a zone per ten percent up to 100%.
 */
public enum HeartRateZone {
    REST(Color.rgb(0x9E, 0x9E, 0x9E)),
    WARM_UP(Color.rgb(0x42, 0xA5, 0xF5)),
    FAT_BURN(Color.rgb(0x66, 0xBB, 0x6A)),
    AEROBIC(Color.rgb(0xFF, 0xEE, 0x58)),
    ANAEROBIC(Color.rgb(0xFF, 0xA7, 0x26)),
    MAXIMUM(Color.rgb(0xE5, 0x39, 0x35));

    /**
     * An ARGB int from Color.rgb, so its alpha is always fully opaque.
     */
    private final int color;

    HeartRateZone(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
