/*
 * Adapts call invocations whose declared return type is CompletableFuture into futures that
 * complete from an enqueued callback. The factory inspects the future's type argument. If it is
 * ResponseWrapper<X>, a ResponseCallAdapter is used and the future yields the whole response.
 * Otherwise a BodyCallAdapter is used and the future yields the body.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

@IgnoreJRERequirement
public final class CompletableFutureCallAdapterFactory extends CallAdapter.CallAdapterFactory {

    public static final CompletableFutureCallAdapterFactory INSTANCE = new CompletableFutureCallAdapterFactory();

    @Override
    public final CallAdapter<?, ?> get(Type returnType, Annotation[] annotations) {
        // Returning null declines any other return type so other factories can be asked.
        if(TypeUtils.getRawType(returnType) != CompletableFuture.class) {
            return null;
        }

        // A raw CompletableFuture is rejected because its value type cannot be known.
        if(!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException(
                "CompletableFuture return type must be parameterized as "
                    + "CompletableFuture<Foo> or CompletableFuture<? extends Foo>"
            );
        }

        // Takes the type argument at index 0 through getParameterUpperBound. For
        // CompletableFuture<User> this gives User, which goes to BodyCallAdapter.
        Type futureValueType = TypeUtils.getParameterUpperBound(0, (ParameterizedType) returnType);
        if(TypeUtils.getRawType(futureValueType) != ResponseWrapper.class) {
            return new BodyCallAdapter(futureValueType);
        }

        // ResponseWrapper itself must also carry a type argument. For
        // CompletableFuture<ResponseWrapper<User>>, User becomes the response type.
        if(!(futureValueType instanceof ParameterizedType)) {
            throw new IllegalStateException("Response must be parameterized as Response<Foo> or Response<? extends Foo>");
        }

        Type responseType = TypeUtils.getParameterUpperBound(0, (ParameterizedType) futureValueType);

        return new ResponseCallAdapter(responseType);
    }

    @IgnoreJRERequirement
    public static final class ResponseCallAdapter<R> implements CallAdapter<R, CompletableFuture<ResponseWrapper<R>>> {

        public final Type responseType;

        public ResponseCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public final Type responseType() {
            return responseType;
        }

        @Override
        public final Object adapt(CallInvocation call) {
            // The future is returned at once. The callback built around it completes the future
            // when the enqueued call finishes.
            ResponseFutureCall future = new ResponseFutureCall(call);
            call.enqueue(new CompletableCallback(future));
            return future;
        }

    }

    @IgnoreJRERequirement
    public static final class BodyCallAdapter<R> implements CallAdapter<R, CompletableFuture<R>> {

        public final Type responseType;

        public BodyCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public final Type responseType() {
            return responseType;
        }

        @Override
        public final Object adapt(CallInvocation call) {
            // Same flow as ResponseCallAdapter, but with a body future and its own callback type.
            BodyFutureCall future = new BodyFutureCall(call);
            call.enqueue(new CompletableFutureCallback(future));
            return future;
        }

    }

}
