/*
 * Shows an achievement as a square badge: its thumbnail image once achieved, otherwise a progress
 * pie chart with the percentage number. Construction inflates the badge layout and then injects
 * the image loader, accent color and dimension converter into the public fields. bindAchievement
 * toggles which of the two views is visible and fills it, relying on those injected fields. Child
 * views are fetched through a lazily built cache keyed by view id.
 */
package velrato.android.common.structure.presentation.widget.achievement;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import velrato.android.common.structure.domain.color.AccentColor;
import velrato.android.common.structure.domain.dimension.DimensionConverter;
import velrato.android.common.structure.domain.model.achievement.Achievement;
import velrato.android.common.structure.injection.AppComponent;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView;
import velrato.android.common.ui.PieChart;
import velrato.android.library.resources.R;

import java.util.HashMap;

import javax.inject.Inject;

public final class AchievementBadge extends RelativeLayout {

    public final ImageLoader getImageLoader() {
        return imageLoader;
    }

    public final void setImageLoader(ImageLoader imageLoader) { this.imageLoader = imageLoader;
    }


    /**
     * Filled by AppComponent injection in initialize; the setter can replace it afterwards.
     */
    @Inject public ImageLoader imageLoader;

    @Inject public AccentColor accentColor;

    public final AccentColor getAccentColor() {
        return accentColor;
    }

    public final void setAccentColor(AccentColor accentColor) { this.accentColor = accentColor;
    }


    @Inject public DimensionConverter dimensionConverter;

    public final DimensionConverter getDimensionConverter() {
        return dimensionConverter;
    }

    public final void setDimensionConverter(DimensionConverter dimensionConverter) { this.dimensionConverter = dimensionConverter;
    }


    public Achievement achievement;

    /**
     * Raw map from boxed view id to the child view found for it.
     */
    private HashMap viewCache;

    public final Achievement getAchievement() {
        return achievement;
    }

    public final void setAchievement(Achievement achievement) { this.achievement = achievement;
    }


    public AchievementBadge(Context context) {
        super(context);
        initialize();
    }

    public AchievementBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public final void bindAchievement(Achievement achievement) {
        this.achievement = achievement;

        // Achieved badges show only the loaded thumbnail; the chart container stays INVISIBLE, so
        // it still takes up layout space.
        if (this.achievement.isAchieved()) {
            ((ImageView) findCachedView(R.id.thumb)).setVisibility(View.VISIBLE);
            ((RelativeLayout) findCachedView(R.id.chart_container)).setVisibility(View.INVISIBLE);

            imageLoader.load(this.achievement.getThumbnail()).into((ImageView) findCachedView(R.id.thumb));
        } else {
            // Progress is used directly as a percent: a progress of 30 gives slices of 30 and 70,
            // colored with the accent color and light grey respectively.
            int percentage = achievement.getProgress();
            ((RelativeLayout) findCachedView(R.id.chart_container)).setVisibility(View.VISIBLE);
            ((ImageView) findCachedView(R.id.thumb)).setVisibility(View.INVISIBLE);

            float[] values = new float[]{100.0F, 0.0F};
            values[0] = percentage;
            values[1] = 100 - percentage;

            int[] colors = new int[2];

            colors[0] = accentColor.getColor();
            colors[1] = Color.parseColor("#d9d5d4");

            PieChart chart = (PieChart) findCachedView(R.id.chart);
            // Measured height is zero before the first layout pass, so it falls back to 80 dp
            // converted to pixels.
            int chartHeight = chart.getMeasuredHeight();
            if (chartHeight == 0) {
                chartHeight = dimensionConverter.dpToPx(80.0F);
            }

            ((PieChart) findCachedView(R.id.chart)).setValues(PieChart.calculateSlices(values));
            ((PieChart) findCachedView(R.id.chart)).setSizeInPx(chartHeight);
            ((PieChart) findCachedView(R.id.chart)).setColors(colors);
            ((PieChart) findCachedView(R.id.chart)).invalidate();

            // The holder is one full slice sized 12 dp smaller than the outer chart, drawn in
            // Achievement's fixed holder colors; with an 80 dp chart it is 68 dp.
            values = new float[]{100.0F};
            ((PieChart) findCachedView(R.id.percentage_holder)).setValues(PieChart.calculateSlices(values));
            ((PieChart) findCachedView(R.id.percentage_holder)).setSizeInPx(chartHeight - dimensionConverter.dpToPx(12.0F));
            ((PieChart) findCachedView(R.id.percentage_holder)).setColors(Achievement.PERCENTAGE_HOLDER_COLORS);
            ((PieChart) findCachedView(R.id.percentage_holder)).invalidate();

            BrandAwareTextView percentageView = (BrandAwareTextView) findCachedView(R.id.percentage);
            // Only the bare number is set; no percent sign is added here.
            percentageView.setText(String.valueOf(percentage));
        }

    }

    // Uses the width spec for both dimensions so the badge stays square.
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the measured height follow the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    private void initialize() {
        // Inflation attaches the layout as children of this view before injection, so both are
        // done before any bind call.
        inflate(this.getContext(), R.layout.widget_achievement_badge, this);
        AppComponent.getInstance().inject(this);
    }

    /**
     * Looks up a view by id, caching the result for later lookups.
     */
    private View findCachedView(int id) {
        // Created on first lookup rather than in the constructor.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // When findViewById finds nothing, null is stored, so the next call for that id looks it
        // up again.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
