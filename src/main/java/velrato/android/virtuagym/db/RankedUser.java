/*
 * A plain mutable holder for one leaderboard row. All fields are public and start at zero or null.
 */
package velrato.android.virtuagym.db;

/**
 * A participant of a challenge's leaderboard: their place, and how far they are behind the leader (difference, in
 * differenceUnit).
 */
public class RankedUser {
    public int userId;
    public String username;
    public String avatar;
    public int rank;
    public double difference;
    public String differenceUnit;
}
