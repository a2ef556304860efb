/*
 * Callback that receives a request, its response and options in one call.
 */
package unnamed;

public interface CallbackHandler {
    void handle(RequestData data, ResponseData response, Options options);
}
