/*
 * Adds an AppSettings owner to OwnedSpec, which receives the retry policy and tag.
 */
package unnamed;

public final class OwnedResult extends OwnedSpec {


    public final AppSettings owner;

    public OwnedResult(AppSettings owner, DefaultRetryPolicy retryPolicy, String tag) {
        super(retryPolicy, tag);
        this.owner = owner;
    }
}
