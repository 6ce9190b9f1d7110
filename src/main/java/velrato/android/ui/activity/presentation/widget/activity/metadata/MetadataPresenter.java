/*
 * Holds which section the metadata view shows and gates refreshes on it. Each update method
 * refreshes its section only when that section's shown flag is set and dataType matches.
 */
package velrato.android.ui.activity.presentation.widget.activity.metadata;

/**
 * Which data section the metadata view shows, and whether the page has asked for it yet.
 */
public class MetadataPresenter {
    public enum DataType { CARDIO, STRENGTH }

    public final ActivityMetadataView view;
    public DataType dataType;
    /**
     * Both flags start false and are set outside this class; until then both update calls do
     * nothing.
     */
    public boolean cardioDataShown;
    public boolean strengthDataShown;

    public MetadataPresenter(ActivityMetadataView view) {
        this.view = view;
    }

    public void updateCardioData() {
        if (cardioDataShown && dataType == DataType.CARDIO) {
            view.refreshCardioData();
        }
    }

    public void updateStrengthData() {
        if (strengthDataShown && dataType == DataType.STRENGTH) {
            view.mStrengthDataView.refresh();
        }
    }
}
