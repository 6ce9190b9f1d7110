/*
 * Picks which results page social search shows; only GROUP adds one.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch.model;

/**
 * What social search looks for.
 */
public enum SocialSearchType {
    GROUP,
    MEMBER
}
