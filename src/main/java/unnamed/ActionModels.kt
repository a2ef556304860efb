/*
 * Holds titled actions; LabeledAction pairs a string resource id with the code to run.
 */
package unnamed

/** An action the user is asked to run, under its title. */
sealed class ActionModels {
    class LabeledAction(@JvmField val titleRes: Int, @JvmField val action: () -> Unit) : ActionModels()
}
