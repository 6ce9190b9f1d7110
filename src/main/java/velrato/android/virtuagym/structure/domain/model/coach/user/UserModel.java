package velrato.android.virtuagym.structure.domain.model.coach.user;

/**
 * A coach's client: the club they are a member of and their member id there.
 */
public class UserModel {
    public long clubId;
    public Long memberId;
}
