/*
 * Adapts a MeasurementHost to FeatureStore by casting the host's owner to MeasurementClient on
 * every call. Each call then either reads from that client directly or gives it a task to run.
 * Setting a conditional user property first runs a chain of checks on the origin, value, name and
 * three event names, and any failure drops the property silently. An accepted property is
 * flattened into a Bundle under fixed keys. Reading properties back maps each returned bundle onto
 * a new ConditionalProperty, key by key, with a fallback for each field.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.util.VisibleForTesting;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConditionalPropertyStore implements FeatureStore {
    @VisibleForTesting
    public final MeasurementHost appMeasurement;
    public static volatile ConditionalPropertyStore instance;

    /**
     * The host is passed through Checks.checkNotNull before it is stored. Every method later casts
     * its owner to MeasurementClient, so an owner of any other type fails with ClassCastException
     * at the first call.
     */
    public ConditionalPropertyStore(MeasurementHost measurementHost) {
        Checks.checkNotNull(measurementHost);
        appMeasurement = measurementHost;
        new ConcurrentHashMap();
    }

    /** Clears a conditional user property. */
    @Override
    public final void clearConditionalUserProperty(String str) {
        MeasurementClient client = (MeasurementClient) appMeasurement.owner;
        // The name goes to ClearPropertyTask together with two null arguments, and the client's
        // runTask receives the task.
        client.runTask(new ClearPropertyTask(client, str, null, null));
    }

    /** Returns the user properties of all origins. */
    @Override
    public final Map getUserProperties() {
        return ((MeasurementClient) appMeasurement.owner).getUserProperties(null, null, false);
    }

    /**
     * Sets a conditional user property after checking its origin, name, value and event names.
     *
     * @param conditionalUserProperty The conditional user property to set.
     */
    @Override
    public final void setConditionalUserProperty(FeatureStore.ConditionalProperty conditionalUserProperty) {
        // valid becomes true only after every check below passes. Any failure leaves it false, and
        // the method returns before a bundle is built.
        boolean valid = false;
        String origin = conditionalUserProperty.origin;
        // A null or empty origin fails at once, before the value or name is looked at.
        if (origin != null && !origin.isEmpty()) {
            Object value = conditionalUserProperty.value;
            // A null value counts as copyable; only a non-null value has to pass the round trip.
            boolean copyable = true;
            if (value != null) {
                // The value must survive a serialization round trip.
                Object copy = null;
                ObjectOutputStream objectOut = null;
                ObjectInputStream objectIn = null;
                // If writing or reading throws IOException or ClassNotFoundException, copy stays
                // null and the value is rejected. For example, a value that does not implement
                // Serializable makes writeObject throw NotSerializableException, which is an
                // IOException.
                try {
                    Object read;
                    try {
                        ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
                        objectOut = new ObjectOutputStream(bytesOut);
                        objectOut.writeObject(value);
                        objectOut.flush();
                        objectIn = new ObjectInputStream(new ByteArrayInputStream(bytesOut.toByteArray()));
                        read = objectIn.readObject();
                    } catch (Throwable t) {
                        if (objectOut != null) {
                            objectOut.close();
                        }
                        if (objectIn != null) {
                            objectIn.close();
                        }
                        throw t;
                    }
                    // On success the streams are closed here instead. A failure while closing is
                    // an IOException and also rejects the value.
                    objectOut.close();
                    objectIn.close();
                    copy = read;
                } catch (IOException | ClassNotFoundException e) {
                    copy = null;
                }
                copyable = copy != null;
            }
            // Even with a value that passed the round trip, an origin listed in
            // PropertyRules.blockedOrigins rejects the property.
            if (copyable && !PropertyRules.blockedOrigins.contains(origin)) {
                String name = conditionalUserProperty.name;
                boolean nameAllowed;
                // "_ce1" and "_ce2" are accepted only from origin "fcm" or "frc", and "_ln" only
                // from "fcm" or "fiam". These tests run before the reserved-name lookup, so for
                // those origins the three names pass whatever the reserved lists hold.
                if ("_ce1".equals(name) || "_ce2".equals(name)) {
                    nameAllowed = origin.equals("fcm") || origin.equals("frc");
                } else if ("_ln".equals(name)) {
                    nameAllowed = origin.equals("fcm") || origin.equals("fiam");
                } else if (PropertyRules.reservedNames.contains(name)) {
                    nameAllowed = false;
                } else {
                    // Any other name fails if reservedNames contains it or if it matches any regex
                    // in reservedNamePatterns. String.matches requires the whole name to match, so
                    // a pattern matching only part of the name does not reject it.
                    nameAllowed = true;
                    Iterator<String> iterator = PropertyRules.reservedNamePatterns.iterator();
                    while (iterator.hasNext()) {
                        if (name.matches(iterator.next())) {
                            nameAllowed = false;
                            break;
                        }
                    }
                }
                if (nameAllowed) {
                    String expiredEventName = conditionalUserProperty.expiredEventName;
                    // The expired, triggered and timed-out events are each checked the same way. A
                    // null event name passes. Otherwise the name with its params must pass both
                    // isEventAllowed and isEventAllowedForOrigin. Because && binds tighter than
                    // ||, a null name skips both calls.
                    if (expiredEventName == null || PropertyRules.isEventAllowed(expiredEventName, conditionalUserProperty.expiredEventParams)
                            && PropertyRules.isEventAllowedForOrigin(origin, conditionalUserProperty.expiredEventName, conditionalUserProperty.expiredEventParams)) {
                        String triggeredEventName = conditionalUserProperty.triggeredEventName;
                        if (triggeredEventName == null || PropertyRules.isEventAllowed(triggeredEventName, conditionalUserProperty.triggeredEventParams)
                                && PropertyRules.isEventAllowedForOrigin(origin, conditionalUserProperty.triggeredEventName, conditionalUserProperty.triggeredEventParams)) {
                            String timedOutEventName = conditionalUserProperty.timedOutEventName;
                            if (timedOutEventName == null || PropertyRules.isEventAllowed(timedOutEventName, conditionalUserProperty.timedOutEventParams)
                                    && PropertyRules.isEventAllowedForOrigin(origin, conditionalUserProperty.timedOutEventName, conditionalUserProperty.timedOutEventParams)) {
                                valid = true;
                            }
                        }
                    }
                }
            }
        }
        // A rejected property is dropped with no exception or return value to tell the caller.
        if (!valid) {
            return;
        }
        // Null strings, a null value and null bundles are left out. The four long fields and
        // active are always written, so a zero timeout or timestamp is stored as 0 rather than
        // left absent.
        Bundle bundle = new Bundle();
        String str = conditionalUserProperty.origin;
        if (str != null) {
            bundle.putString("origin", str);
        }
        String str2 = conditionalUserProperty.name;
        if (str2 != null) {
            bundle.putString("name", str2);
        }
        Object obj = conditionalUserProperty.value;
        if (obj != null) {
            // The value is the only field whose key and storage type are left to
            // Logger3.putObject; every other field is put under a fixed key here.
            Logger3.putObject(bundle, obj);
        }
        String str3 = conditionalUserProperty.triggerEventName;
        if (str3 != null) {
            bundle.putString("trigger_event_name", str3);
        }
        bundle.putLong("trigger_timeout", conditionalUserProperty.triggerTimeout);
        String str4 = conditionalUserProperty.timedOutEventName;
        if (str4 != null) {
            bundle.putString("timed_out_event_name", str4);
        }
        Bundle bundle2 = conditionalUserProperty.timedOutEventParams;
        if (bundle2 != null) {
            bundle.putBundle("timed_out_event_params", bundle2);
        }
        String str5 = conditionalUserProperty.triggeredEventName;
        if (str5 != null) {
            bundle.putString("triggered_event_name", str5);
        }
        Bundle bundle3 = conditionalUserProperty.triggeredEventParams;
        if (bundle3 != null) {
            bundle.putBundle("triggered_event_params", bundle3);
        }
        bundle.putLong("time_to_live", conditionalUserProperty.timeToLive);
        String str6 = conditionalUserProperty.expiredEventName;
        if (str6 != null) {
            bundle.putString("expired_event_name", str6);
        }
        Bundle bundle4 = conditionalUserProperty.expiredEventParams;
        if (bundle4 != null) {
            bundle.putBundle("expired_event_params", bundle4);
        }
        bundle.putLong("creation_timestamp", conditionalUserProperty.creationTimestamp);
        bundle.putBoolean("active", conditionalUserProperty.active);
        bundle.putLong("triggered_timestamp", conditionalUserProperty.triggeredTimestamp);
        // The finished bundle goes to SetPropertyTask, and the client's runTask receives the task,
        // just as in the clear path.
        MeasurementClient client = (MeasurementClient) appMeasurement.owner;
        client.runTask(new SetPropertyTask(client, bundle));
    }

    /**
     * Returns the conditional user properties for the given origin, read back from their bundles.
     */
    @Override
    public final ArrayList getConditionalUserProperties(String str) {
        // Each bundle the client returns becomes one new ConditionalProperty, kept in the client's
        // order. If the client returns no bundles, the list is empty.
        ArrayList arrayList = new ArrayList();
        // The origin is passed through as the first argument and the empty string as the second.
        Iterator it = ((MeasurementClient) appMeasurement.owner).getConditionalUserProperties(str, "")
                .iterator();
        while (it.hasNext()) {
            Bundle incomingBundle = (Bundle) it.next();
            Checks.checkNotNull(incomingBundle);
            FeatureStore.ConditionalProperty conditionalUserProperty = new FeatureStore.ConditionalProperty();
            // Each field is read with Logger3.getTyped under the same key
            // setConditionalUserProperty writes. The last argument to each call is that field's
            // fallback: null for object fields, 0L for the longs and FALSE for active.
            conditionalUserProperty.origin = (String) Logger3.getTyped(incomingBundle, "origin", String.class, null);
            conditionalUserProperty.name = (String) Logger3.getTyped(incomingBundle, "name", String.class, null);
            conditionalUserProperty.value = Logger3.getTyped(incomingBundle, "value", Object.class, null);
            conditionalUserProperty.triggerEventName = (String) Logger3.getTyped(incomingBundle, "trigger_event_name", String.class, null);
            conditionalUserProperty.triggerTimeout = ((Long) Logger3.getTyped(incomingBundle, "trigger_timeout", Long.class, 0L)).longValue();
            conditionalUserProperty.timedOutEventName = (String) Logger3.getTyped(incomingBundle, "timed_out_event_name", String.class, null);
            conditionalUserProperty.timedOutEventParams = (Bundle) Logger3.getTyped(incomingBundle, "timed_out_event_params", Bundle.class, null);
            conditionalUserProperty.triggeredEventName = (String) Logger3.getTyped(incomingBundle, "triggered_event_name", String.class, null);
            conditionalUserProperty.triggeredEventParams = (Bundle) Logger3.getTyped(incomingBundle, "triggered_event_params", Bundle.class, null);
            conditionalUserProperty.timeToLive = ((Long) Logger3.getTyped(incomingBundle, "time_to_live", Long.class, 0L)).longValue();
            conditionalUserProperty.expiredEventName = (String) Logger3.getTyped(incomingBundle, "expired_event_name", String.class, null);
            conditionalUserProperty.expiredEventParams = (Bundle) Logger3.getTyped(incomingBundle, "expired_event_params", Bundle.class, null);
            conditionalUserProperty.active = ((Boolean) Logger3.getTyped(incomingBundle, "active", Boolean.class, Boolean.FALSE)).booleanValue();
            conditionalUserProperty.creationTimestamp = ((Long) Logger3.getTyped(incomingBundle, "creation_timestamp", Long.class, 0L)).longValue();
            conditionalUserProperty.triggeredTimestamp = ((Long) Logger3.getTyped(incomingBundle, "triggered_timestamp", Long.class, 0L)).longValue();
            arrayList.add(conditionalUserProperty);
        }
        return arrayList;
    }

    @Override
    public final int count(String s) {
        // The client's getMaxUserProperties result for the same string is returned unchanged.
        return ((MeasurementClient) this.appMeasurement.owner).getMaxUserProperties(s);
    }
}
