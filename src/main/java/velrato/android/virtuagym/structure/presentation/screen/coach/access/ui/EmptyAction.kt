/*
 * Action that does nothing, passed to LinkTextBuilder where a link should not respond.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.access.ui

internal object EmptyAction : () -> Unit {
    override fun invoke(): Unit { }
}
