/*
 * A title and a message string resource, plus the action to run on click.
 */
package app.onboarding

data class OnboardingMessage(
    val titleResId: Int,
    val messageResId: Int,
    val onClick: () -> Unit,
)
