package velrato.android.common.structure.data.analytics.event;

/**
 * An event posted on the {@link TagManagerBus}.
 */
public abstract class TagManagerEvent {
}
