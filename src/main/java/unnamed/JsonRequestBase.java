/*
 * Request initializer that runs the base initialization first, then passes the request, cast to
 * JsonClientRequest, to a hook that does nothing unless overridden.
 */
package unnamed;

public class JsonRequestBase extends RequestInitializerBase {
    public JsonRequestBase() {
        super();
    }

    public JsonRequestBase(String str) {
        super(str);
    }

    public JsonRequestBase(String str, String str2) {
        super(str, str2);
    }

    @Override
    public final void initialize(ClientRequest<?> request) {
        super.initialize(request);
        // A request that is not a JsonClientRequest throws ClassCastException here.
        initializeJsonRequest((JsonClientRequest) request);
    }

    public void initializeJsonRequest(JsonClientRequest<?> request) {
    }
}
