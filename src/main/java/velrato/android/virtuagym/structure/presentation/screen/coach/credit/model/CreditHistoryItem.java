package velrato.android.virtuagym.structure.presentation.screen.coach.credit.model;

/**
 * One line of a member's credit history: credits added (or spent, negative), what for, and when (ms).
 */
public class CreditHistoryItem {
    public final int credits;
    public final String description;
    public final String serviceType;
    public final long timestamp;

    public CreditHistoryItem(int credits, String description, String serviceType, long timestamp) {
        this.credits = credits;
        this.description = description;
        this.serviceType = serviceType;
        this.timestamp = timestamp;
    }
}
