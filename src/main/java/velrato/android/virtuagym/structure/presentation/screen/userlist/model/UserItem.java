/*
 * Plain holder of a user's id and name, kept in public mutable fields.
 */
package velrato.android.virtuagym.structure.presentation.screen.userlist.model;

/**
 * A user picked in social search, handed back as JSON.
 */
public class UserItem {
    public int id;
    public String name;
}
