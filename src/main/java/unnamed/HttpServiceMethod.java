/*
 * Turns one service-method invocation into a result. invoke packs the request factory, raw call
 * factory, response converter and call arguments into a CallInvocation and hands it to the
 * subclass's adapt. CallAdapted returns whatever its CallAdapter produces. The two suspend
 * variants adapt the call, take the Continuation from the last argument, enqueue the call with a
 * callback bound to a cancellable continuation, and return that continuation's result; cancelling
 * the continuation runs a handler built around the adapted call.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class HttpServiceMethod<ResponseT, ReturnT> extends ServiceMethod<ReturnT> {

    public final RequestFactory retrofit;
    public final RawCall.Factory callFactory;
    public final Converter<ResponseBody, ResponseT> responseConverter;

    public HttpServiceMethod(
            RequestFactory retrofit, RawCall.Factory callFactory, Converter<ResponseBody, ResponseT> responseConverter) {
        this.retrofit = retrofit;
        this.callFactory = callFactory;
        this.responseConverter = responseConverter;
    }

    public abstract Object adapt(CallInvocation call, Object[] args);

    @Override
    @SuppressWarnings("unchecked")
    public final ReturnT invoke(Object[] args) {
        // A new CallInvocation is built on every invocation, so no call state is shared between
        // invocations of the same method.
        CallInvocation<ResponseT> call = new CallInvocation<>(retrofit, args, callFactory, responseConverter);
        // The cast is unchecked, so if adapt returns something that is not a ReturnT, the failure
        // shows up only where the caller uses the value.
        return (ReturnT) adapt(call, args);
    }

    public static final class SuspendResponse<ResponseT> extends HttpServiceMethod<ResponseT, Object> {
        public final CallAdapter<ResponseT, RetrofitCall<ResponseT>> callAdapter;

        public SuspendResponse(
                RequestFactory retrofit,
                RawCall.Factory callFactory,
                Converter<ResponseBody, ResponseT> responseConverter,
                CallAdapter<ResponseT, RetrofitCall<ResponseT>> callAdapter) {
            super(retrofit, callFactory, responseConverter);
            this.callAdapter = callAdapter;
        }

        @Override
        public final Object adapt(CallInvocation call, Object[] args) {
            RetrofitCall adaptedCall = (RetrofitCall) callAdapter.adapt(call);
            // The continuation is passed as the last argument of a suspend function.
            Continuation continuation = (Continuation) args[args.length - 1];
            // The callback resumes the wrapped intercepted continuation. The cancellation handler
            // is registered before enqueue, so a cancel that arrives during the request reaches
            // the adapted call.
            CancellableContinuationImpl cancellable =
                    new CancellableContinuationImpl<>(CoroutineIntrinsics.intercepted(continuation));
            cancellable.invokeOnCancellation(new ResponseCancellation(adaptedCall));
            adaptedCall.enqueue(new ResponseCallback(cancellable));
            return cancellable.getResult();
        }

    }

    public static final class SuspendBody<ResponseT> extends HttpServiceMethod<ResponseT, Object> {
        public final CallAdapter<ResponseT, RetrofitCall<ResponseT>> callAdapter;
        /**
         * The only constructor sets this to false, so adapt takes the BodyCallback path.
         */
        public final boolean isNullable;

        public SuspendBody(
                RequestFactory retrofit,
                RawCall.Factory callFactory,
                Converter responseConverter,
                CallAdapter callAdapter) {
            super(retrofit, callFactory, responseConverter);
            this.callAdapter = callAdapter;
            isNullable = false;
        }

        @Override
        public final Object adapt(CallInvocation call, Object[] args) {
            RetrofitCall adaptedCall = (RetrofitCall) callAdapter.adapt(call);
            Continuation continuation = (Continuation) args[args.length - 1];

            try {
                Object result;
                if (this.isNullable) {
                    CancellableContinuationImpl cancellable =
                            new CancellableContinuationImpl<>(CoroutineIntrinsics.intercepted(continuation));
                    cancellable.invokeOnCancellation(new NullableBodyCancellation(adaptedCall));
                    adaptedCall.enqueue(new NullableBodyCallback(cancellable));
                    result = cancellable.getResult();
                } else {
                    CancellableContinuationImpl cancellable =
                            new CancellableContinuationImpl<>(CoroutineIntrinsics.intercepted(continuation));
                    cancellable.invokeOnCancellation(new BodyCancellation(adaptedCall));
                    adaptedCall.enqueue(new BodyCallback(cancellable));
                    result = cancellable.getResult();
                }
                return result;
            } catch (Exception e) {
                SuspendSupport.suspendAndThrow(e, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
    }

    
    public static final class CallAdapted<ResponseT, ReturnT> extends HttpServiceMethod<ResponseT, ReturnT> {
        public final CallAdapter<ResponseT, ReturnT> callAdapter;

        public CallAdapted(RequestFactory retrofit, RawCall.Factory callFactory,
                    Converter<ResponseBody, ResponseT> responseConverter,
                    CallAdapter<ResponseT, ReturnT> callAdapter) {
            super(retrofit, callFactory, responseConverter);
            this.callAdapter = callAdapter;
        }

        @Override
        public final Object adapt(CallInvocation call, Object[] args) {
            // The args array is not used here; the adapter alone determines the returned value.
            return callAdapter.adapt(call);
        }
    }


}
