/*
 * Binds TransformingResultBase with the same input and output type.
 */
package unnamed;

public final class IdentityOperator<T> extends TransformingResultBase<T, T> {

    public IdentityOperator(UpstreamSource source) {
        super(source);
    }
}
