/*
 * Turns a Retrofit response or failure into one result for a ResultSink: the body on success, or
 * otherwise an exception passed through ListUtils.wrapFailure. Each path that returns calls
 * resumeWith once.
 */
package unnamed;

import java.lang.reflect.Method;

import kotlin.KotlinNullPointerException;

import retrofit2.HttpException;

public final class ErrorMappingCallback implements RetrofitCallback<Object> {

  public final ResultSink delegate;

  public ErrorMappingCallback(ResultSinkImpl result) {
    this.delegate = result;
  }

  @Override
  public final void onResponse(RetrofitCall<Object> call, ResponseWrapper<Object> response) {
    Intrinsics.g(call, "call");
    Intrinsics.g(response, "response");
    int code = response.raw.code;
    // Status codes 200 through 299 count as success; e.g. 204 succeeds and 304 does not.
    boolean isSuccessful = !(200 > code || 299 < code);
    ResultSink delegate = this.delegate;
    if (isSuccessful) {
      Object body = response.body;
      // A successful response with no body becomes a KotlinNullPointerException naming the
      // declaring class and method, which are found through the CallInvocation tag on the request.
      if (body == null) {
        HttpRequest request = call.request();
        Object invocation = CallInvocation.class.cast(request.tags.get(CallInvocation.class));
        if (invocation == null) {
          Intrinsics.k();
          throw null;
        }
        Method method = ((CallInvocation) invocation).method;
        Intrinsics.b(method, "method");
        Class<?> declaringClass = method.getDeclaringClass();
        Intrinsics.b(declaringClass, "method.declaringClass");
        String message = "Response from " + declaringClass.getName() + "." + method.getName()
            + " was null but response body type was declared as non-null";
        delegate.resumeWith(ListUtils.wrapFailure(new KotlinNullPointerException(message)));
      } else {
        delegate.resumeWith(body);
      }
    } else {
      // A status outside 200..299 passes the whole response inside an HttpException.
      delegate.resumeWith(ListUtils.wrapFailure(new HttpException(response)));
    }
  }

  @Override
  public final void onFailure(RetrofitCall<Object> call, Throwable t) {
    Intrinsics.g(call, "call");
    Intrinsics.g(t, "t");
    delegate.resumeWith(ListUtils.wrapFailure(t));
  }
}
