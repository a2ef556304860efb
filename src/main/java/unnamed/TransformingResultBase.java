/*
 * Abstract BaseStream producing R from input T, built from a StreamSource.
 */
package unnamed;

public abstract class TransformingResultBase<T, R> extends BaseStream<R> {
    public TransformingResultBase(StreamSource streamSource) {
    }
}
