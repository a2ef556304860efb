/*
 * Abstract request base that only passes its client and controller on to RequestBase.
 */
package unnamed;

public abstract class AbstractRequestBase extends RequestBase {

    public AbstractRequestBase(RequestClient dropboxClient, ZoomController requests) {
        super(dropboxClient, requests);
    }

}
