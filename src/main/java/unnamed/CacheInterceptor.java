/*
 * Serves a request from the network through the interceptor chain and links network, cached and
 * synthesized responses. A strategy chooses a network request and a cached response; an
 * only-if-cached request clears both and gets a 504 reply. A 304 reply to a cached response merges
 * the two header sets, and any other reply closes the cached body. Responses stored as
 * cacheResponse or networkResponse are first passed through stripBody.
 */
package unnamed;

/**
 * Applies the cache strategy to requests and their responses.
 */
public final class CacheInterceptor implements Interceptor {
  /**
   * The helper object for internal use
   */
  public static final CacheHelper cacheHelper = new CacheHelper();

  public CacheInterceptor() {
  }

  @Override
  public final Response intercept(RealInterceptorChain chain) {
    System.currentTimeMillis();
    Request request = chain.request;
    // The candidate starts from the incoming request with no cached response.
    CacheStrategy candidate = new CacheStrategy(request, null);
    CacheControl cacheControl = request.lazyCacheControl;
    // The parsed Cache-Control is stored back on the request, so the header parse happens at most
    // once per request object.
    if (cacheControl == null) {
      cacheControl = CacheControl.Companion.parse(request.headers);
      request.lazyCacheControl = cacheControl;
    }
    // An only-if-cached request may not use the network.
    if (cacheControl.onlyIfCached) {
      candidate = new CacheStrategy(null, null);
    }
    Request networkRequest = candidate.networkRequest;
    Response cacheResponse = candidate.cacheResponse;
    // If we're forbidden from using the network and the cache is insufficient, fail.
    if (networkRequest == null && cacheResponse == null) {
      // With neither network nor cache allowed, a 504 is built locally; sentRequestAtMillis of -1
      // marks that nothing was sent.
      Response.Builder aBuilder = new Response.Builder();
      aBuilder.request = request;
      aBuilder.protocol = Protocol.HTTP_1_1;
      aBuilder.code = 504;
      aBuilder.message = "Unsatisfiable Request (only-if-cached)";
      aBuilder.body = Util.EMPTY_RESPONSE;
      aBuilder.sentRequestAtMillis = -1L;
      aBuilder.receivedResponseAtMillis = System.currentTimeMillis();
      return aBuilder.build();
    }
    // If we don't need the network, we're done.
    if (networkRequest == null) {
      // Cache-only path: the cached response is returned, with a body-less copy of itself attached
      // as cacheResponse.
      Response.Builder aBuilder = new Response.Builder(cacheResponse);
      Response strippedCacheResponse = CacheHelper.stripBody(cacheHelper, cacheResponse);
      Response.Builder.checkSupportResponse("cacheResponse", strippedCacheResponse);
      aBuilder.cacheResponse = strippedCacheResponse;
      return aBuilder.build();
    }

    // Control passes to the rest of the chain here, and its reply drives the branches below.
    Response networkResponse = chain.proceed(networkRequest);
    if (cacheResponse != null) {
      if (networkResponse.code == 304) {
        Response.Builder aBuilder = new Response.Builder(cacheResponse);
        Headers headers = networkResponse.headers;
        Headers cachedHeaders = cacheResponse.headers;
        Headers.Builder result = new Headers.Builder();
        // Headers are kept as a flat name, value, name, value array, so the pair count is half its
        // length; 6 entries give 3 headers.
        int cachedEnd = cachedHeaders.namesAndValues.length / 2;
        for (int i = 0; i < cachedEnd; i++) {
          String name = cachedHeaders.name(i);
          String value = cachedHeaders.value(i);
          if (StringUtils.equalsIgnoreCase("Warning", name)) {
            // Warning headers whose value starts with "1" are skipped; for example "110 stale" is
            // dropped and "299 misc" is kept.
            if (StringUtils.startsWith(value, "1", false)) {
              /* Drop 100-level freshness warnings. */
              continue;
            }
          }
          boolean contentSpecific = StringUtils.equalsIgnoreCase("Content-Length", name)
              || StringUtils.equalsIgnoreCase("Content-Encoding", name)
              || StringUtils.equalsIgnoreCase("Content-Type", name);
          // A cached header is kept if it describes the content, is hop-by-hop, or is absent from
          // the 304 reply. Example: cached Content-Type and ETag a, network ETag b and Date x give
          // Content-Type from the cache, then ETag b and Date x from the network loop.
          if (contentSpecific || !CacheHelper.isEndToEndHeader(name) || (headers.get(name) == null)) {
            result.addLenient(name, value);
          }
        }

        int networkEnd = headers.namesAndValues.length / 2;
        for (int j = 0; j < networkEnd; j++) {
          String name = headers.name(j);
          boolean contentSpecific = StringUtils.equalsIgnoreCase("Content-Length", name)
              || StringUtils.equalsIgnoreCase("Content-Encoding", name)
              || StringUtils.equalsIgnoreCase("Content-Type", name);
          // Only end-to-end, non-content headers from the 304 reply are added, so the 304's own
          // Content-Length cannot replace the cached one.
          if (!contentSpecific && CacheHelper.isEndToEndHeader(name)) {
            result.addLenient(name, headers.value(j));
          }
        }
        aBuilder.headers = result.build().newBuilder();

        // Timings come from the network exchange, while status and body come from the cached
        // response the builder was copied from.
        aBuilder.sentRequestAtMillis = networkResponse.sentRequestAtMillis;
        aBuilder.receivedResponseAtMillis = networkResponse.receivedResponseAtMillis;
        Response strippedCacheResponse = CacheHelper.stripBody(cacheHelper, cacheResponse);
        Response.Builder.checkSupportResponse("cacheResponse", strippedCacheResponse);
        aBuilder.cacheResponse = strippedCacheResponse;
        Response strippedNetworkResponse = CacheHelper.stripBody(cacheHelper, networkResponse);
        Response.Builder.checkSupportResponse("networkResponse", strippedNetworkResponse);
        aBuilder.networkResponse = strippedNetworkResponse;

        aBuilder.build();

        ResponseBody it = networkResponse.body;
        if (it != null) {
          it.close();
        }
        // A conditional cache hit always ends in a NullPointerException here.
        Intrinsics.throwNpe();
        throw null;
      } else {
        // On any reply other than 304 the cached body is closed quietly, as the network response
        // is returned instead.
        ResponseBody it = cacheResponse.body;
        if (it != null) {
          Util.closeQuietly(it);
        }
      }
    }
    // The network response is returned with body-less copies of both the cached and network
    // responses attached.
    Response.Builder aBuilder = new Response.Builder(networkResponse);
    Response strippedCacheResponse = CacheHelper.stripBody(cacheHelper, cacheResponse);
    Response.Builder.checkSupportResponse("cacheResponse", strippedCacheResponse);
    aBuilder.cacheResponse = strippedCacheResponse;
    Response strippedNetworkResponse = CacheHelper.stripBody(cacheHelper, networkResponse);
    Response.Builder.checkSupportResponse("networkResponse", strippedNetworkResponse);
    aBuilder.networkResponse = strippedNetworkResponse;

    return aBuilder.build();
  }

  /**
   * Helper methods needed for {@link CacheInterceptor#intercept} method
   */
  public static final class CacheHelper {

    /**
     * strip the body of the response
     *
     * @param helper the helper instance
     * @param response the response that will be stripped
     *
     * @return the response that eventually doesn't have a body
     */
    public static final Response stripBody(CacheHelper helper, Response response) {
      // Null responses and responses with no body are returned as they are; otherwise a copy with
      // a null body is built.
      if ((response != null ? response.body : null) != null) {
        Response.Builder builder = new Response.Builder(response);
        builder.body = null;
        response = builder.build();
      }
      return response;
    }

    /**
     * Returns true if the response header is of end to end type
     *
     * @param fieldName the response header name
     *
     * @return true if it's end to end type
     */
    public static boolean isEndToEndHeader(String fieldName) {
      // Hop-by-hop names are compared case-insensitively, so "connection" and "CONNECTION" both
      // return false.
      return !StringUtils.equalsIgnoreCase("Connection", fieldName) &&
          !StringUtils.equalsIgnoreCase("Keep-Alive", fieldName) &&
          !StringUtils.equalsIgnoreCase("Proxy-Authenticate", fieldName) &&
          !StringUtils.equalsIgnoreCase("Proxy-Authorization", fieldName) &&
          !StringUtils.equalsIgnoreCase("TE", fieldName) && !StringUtils.equalsIgnoreCase("Trailers", fieldName) &&
          !StringUtils.equalsIgnoreCase("Transfer-Encoding", fieldName) && !StringUtils.equalsIgnoreCase("Upgrade", fieldName);
    }
  }
}
