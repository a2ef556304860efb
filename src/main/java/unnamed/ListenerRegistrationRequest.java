/*
 * A registration request that keeps the Registrar to call, next to the features, auto-resolve flag
 * and int stored by the base class.
 */
package unnamed;

public final class ListenerRegistrationRequest extends RegistrationBase {
    public final RegistrationBase.Registrar registerHolder;

    public ListenerRegistrationRequest(RegistrationBase.Registrar registrar, Feature[] features, boolean autoResolve, int i) {
        super(features, autoResolve, i);
        this.registerHolder = registrar;
    }
}
