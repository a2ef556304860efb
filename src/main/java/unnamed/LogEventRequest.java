/*
 * Clearcut log request run against a connected client. It serializes the producer's message into a
 * byte payload stored back on the producer. It then passes the producer and a callback for this
 * request to the client's service. When serializing fails, the request completes with an error
 * status instead.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;

public final class LogEventRequest extends com.google.android.gms.common.api.internal.a {

    public final LogEventProducer producer;

    @Override
    public final ApiResult b(Status status) {
        return status;
    }

    public LogEventRequest(LogEventProducer producer, ClientKey clientKey) {
        super(ApiInfo.API, clientKey);
        this.producer = producer;
    }

    @Override
    public final void k(com.google.android.gms.common.api.a.e e1) throws RemoteException {
        LogEventProducer logEventProducer = this.producer;
        ClearcutCallback callback = new ClearcutCallback(this);

        GmsClientBase client = (ClearcutLoggerClient) e1;
        try {
            // serialize the message into the producer's payload
            LogEventMessage message = logEventProducer.message;
            // The array is sized exactly to the message's serialized size before the message is
            // written into it.
            int size = message.getSerializedSize();
            byte[] bytes = new byte[size];
            MessageSerializer.serialize(message, bytes, size);
            logEventProducer.payload = bytes;
        } catch(RuntimeException e) {
            Log.e("ClearcutLoggerApiImpl", "derived ClearcutLogger.MessageProducer ", e);
            l(new Status(10, "MessageProducer", null, null));
            return;
        }
        ((ClearcutLoggerService) client.getService()).logEvent(callback, logEventProducer);
    }

}
