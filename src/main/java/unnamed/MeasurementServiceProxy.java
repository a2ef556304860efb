/*
 * Client-side binder proxy for the measurement service: each call packs its arguments into a
 * Parcel and sends it to the remote binder under its own transaction code. The descriptor passed
 * to the superclass, together with the codes and argument order used here, must match what the
 * remote side expects. Methods with no result send through transactNoResult. The others send
 * through transactForReply, read the result from the reply, recycle the reply and return what was
 * read. Parcelable arguments go through ParcelWriter.writeParcelable, and plain strings and
 * numbers are written directly.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends BinderProxy2 implements MeasurementService2 {
    public MeasurementServiceProxy(IBinder iBinder) {
        // The descriptor string names the remote interface; the service side checks it against the
        // interface it implements.
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService", 1);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle, EventPayload eventPayload) {
        // Bundle first, then payload: the remote side reads arguments in the order they were
        // written.
        Parcel data = obtainParcel();
        ParcelWriter.writeParcelable(data, bundle);
        ParcelWriter.writeParcelable(data, eventPayload);
        transactNoResult(data, 19);
    }

    @Override
    public final String getAppInstanceId(EventPayload eventPayload) {
        Parcel data = obtainParcel();
        ParcelWriter.writeParcelable(data, eventPayload);
        // Code 11 returns a single string; the reply is recycled only after the string has been
        // read from it.
        Parcel reply = transactForReply(data, 11);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final List<ConditionalUserProperty> getConditionalUserProperties(String str, String str2, EventPayload eventPayload) {
        Parcel data = obtainParcel();
        data.writeString(str);
        data.writeString(str2);
        ParcelWriter.writeParcelable(data, eventPayload);
        Parcel reply = transactForReply(data, 16);
        // Parcel.createTypedArrayList returns null when the remote side wrote a null list, so
        // callers can receive null instead of an empty list.
        ArrayList createTypedArrayList = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void setUserProperty(MeasurementEvent measurementEvent, EventPayload eventPayload) {
        Parcel data = obtainParcel();
        ParcelWriter.writeParcelable(data, measurementEvent);
        ParcelWriter.writeParcelable(data, eventPayload);
        transactNoResult(data, 2);
    }

    @Override
    public final List<MeasurementEvent> getUserProperties(String str, String str2, String str3, boolean flag) {
        Parcel data = obtainParcel();
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        ClassLoader classLoader = ParcelWriter.CLASS_LOADER;
        // Parcels have no boolean writer, so the flag travels as an int, 1 for true and 0 for
        // false.
        data.writeInt(flag ? 1 : 0);
        Parcel reply = transactForReply(data, 15);
        ArrayList createTypedArrayList = reply.createTypedArrayList(MeasurementEvent.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final byte[] runAction(AppEvent appEvent, String str) {
        Parcel data = obtainParcel();
        ParcelWriter.writeParcelable(data, appEvent);
        data.writeString(str);
        Parcel reply = transactForReply(data, 9);
        // Parcel.createByteArray returns null when a null array was written.
        byte[] createByteArray = reply.createByteArray();
        reply.recycle();
        return createByteArray;
    }

    @Override
    public final void resetAnalyticsData(EventPayload eventPayload) {
        Parcel data = obtainParcel();
        ParcelWriter.writeParcelable(data, eventPayload);
        transactNoResult(data, 18);
    }

    @Override
    public final void setConditionalUserPropertyEvent(ConditionalUserProperty property, EventPayload eventPayload) {
        Parcel data = obtainParcel();
        ParcelWriter.writeParcelable(data, property);
        ParcelWriter.writeParcelable(data, eventPayload);
        // Code 12 carries the property followed by the payload; the call returns nothing.
        transactNoResult(data, 12);
    }

    @Override
    public final void onInitialize(EventPayload eventPayload) {
        Parcel data = obtainParcel();
        ParcelWriter.writeParcelable(data, eventPayload);
        transactNoResult(data, 4);
    }

    @Override
    public final void deleteAllUserData(EventPayload eventPayload) {
        Parcel data = obtainParcel();
        ParcelWriter.writeParcelable(data, eventPayload);
        transactNoResult(data, 20);
    }

    @Override
    public final void logEvent(AppEvent appEvent, EventPayload eventPayload) {
        Parcel data = obtainParcel();
        ParcelWriter.writeParcelable(data, appEvent);
        ParcelWriter.writeParcelable(data, eventPayload);
        transactNoResult(data, 1);
    }

    @Override
    public final void logEventAtTime(long timestamp, String str, String str2, String str3) {
        Parcel data = obtainParcel();
        // The timestamp is written first as a long, followed by three strings, and this call
        // carries no EventPayload.
        data.writeLong(timestamp);
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        transactNoResult(data, 10);
    }

    @Override
    public final List<ConditionalUserProperty> getConditionalUserPropertiesByApp(String str, String str2, String str3) {
        Parcel data = obtainParcel();
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        // Same reply handling as getConditionalUserProperties, but it takes three strings and no
        // payload, under code 17.
        Parcel reply = transactForReply(data, 17);
        ArrayList createTypedArrayList = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List<MeasurementEvent> getUserPropertiesForApp(String str, String str2, boolean flag, EventPayload eventPayload) {
        Parcel data = obtainParcel();
        data.writeString(str);
        data.writeString(str2);
        ClassLoader classLoader = ParcelWriter.CLASS_LOADER;
        // Here the boolean is written before the payload, unlike getUserProperties, which sends no
        // payload.
        data.writeInt(flag ? 1 : 0);
        ParcelWriter.writeParcelable(data, eventPayload);
        Parcel reply = transactForReply(data, 14);
        ArrayList createTypedArrayList = reply.createTypedArrayList(MeasurementEvent.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void unregisterApp(EventPayload eventPayload) {
        Parcel data = obtainParcel();
        ParcelWriter.writeParcelable(data, eventPayload);
        // Code 6 sends just the payload and expects no result.
        transactNoResult(data, 6);
    }
}
