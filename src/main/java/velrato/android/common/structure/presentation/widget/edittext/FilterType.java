/*
 * Picks the character set that CharTypeFilter accepts for a field.
 */
package velrato.android.common.structure.presentation.widget.edittext;

public enum FilterType {
    EMOJI,
    EMAIL,
    BUSINESS,
    BANK_ACCOUNT,
    BUSINESS_CLIENT_NAME
}
