/*
 * Immutable holder for one ContentState, which is fixed at construction.
 */
package unnamed;

public final class ContentHolder {
    public final ContentState content;

    public ContentHolder(ContentState contentState) {
        this.content = contentState;
    }
}
