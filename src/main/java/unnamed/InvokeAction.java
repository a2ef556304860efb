/*
 * Zero-argument Kotlin lambda that runs its owner's action after casting the owner to
 * ActionModels.LabeledAction, then returns Unit; an owner of any other type causes a
 * ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InvokeAction extends Lambda implements Function0 {
    public final ActionModels owner;

    public InvokeAction(ActionModels owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ((ActionModels.LabeledAction) this.owner).action.invoke();
        return Unit.INSTANCE;
    }
}
