package velrato.android.common.structure.data.analytics.screen;

/**
 * What an {@link velrato.android.common.structure.data.analytics.event.AccessScreenEvent} reports as opened.
 */
public interface ScreenCategory {
}
