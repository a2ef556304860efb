/*
 * Forwards arity, bound receiver, owner class, name and signature unchanged to FunctionReference.
 */
package unnamed;

public class BoundFunctionReference extends FunctionReference {
    public BoundFunctionReference(int arity, Object receiver, Class owner, String name, String signature) {
        super(arity, receiver, owner, name, signature);
    }
}
