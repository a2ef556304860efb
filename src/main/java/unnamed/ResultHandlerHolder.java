/*
 * Wraps a single target object whose real type depends on the method used: a billing proxy
 * activity for handleResult, a string-keyed map for loadProperties and putValue, a byte array pool
 * for encode, a listener registry for queryMap and a cancel holder for onCanceled. Each method
 * casts target to the type it needs, so a call on a holder built with a different target throws
 * ClassCastException. The no-argument constructor creates a concurrent map for the property
 * methods.
 */
package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.os.ResultReceiver;
import android.util.Log;

import com.android.billingclient.api.ProxyBillingActivityV2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public final class ResultHandlerHolder implements ResourceEncoder, ResultHandler, ResultCallback {
    public final Object target;

    public ResultHandlerHolder() {
        // ConcurrentHashMap rejects null keys and values; putValue checks both before storing.
        this.target = new ConcurrentHashMap<>();
    }

    public ResultHandlerHolder(Object obj) {
        this.target = obj;
    }

    @Override
    public void handleResult(Object obj) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) this.target;
        ActivityResult result = (ActivityResult) obj;
        Intent data = result.data;
        // The billing response code is read from the result intent and passed, with the intent
        // extras, to the activity's result receiver when one is set.
        int responseCode = BillingHelper.getBillingResult(data, "ProxyBillingActivityV2").responseCode;
        ResultReceiver receiver = activity.d;
        if (receiver != null) {
            receiver.send(responseCode, data == null ? null : data.getExtras());
        }
        int resultCode = result.resultCode;
        // resultCode -1 is Activity.RESULT_OK. Any other result code, or a non-zero billing code,
        // is logged as a warning, and the activity finishes either way.
        if (resultCode != -1 || responseCode != 0) {
            BillingHelper.logWarn("ProxyBillingActivityV2",
                    "Alternative billing only dialog finished with resultCode " + resultCode
                    + " and billing's responseCode: " + responseCode);
        }
        activity.finish();
    }

    /**
     * Copies each property into the map with a typed value: an Integer when the text fits in 32
     * bits, otherwise a Float when it matches FloatPatterns, otherwise the string with double
     * quotes replaced by empty text. For example 42 becomes Integer 42, 3000000000 overflows and
     * goes on to the float test, and "abc" becomes abc.
     */
    public void loadProperties(Properties properties) {
        Map asStringMap;
        if (ModuleRegistry.defaultLogger.isLoggable(LogLevel.DEBUG)) {
            ModuleRegistry.defaultLogger.log("load " + properties.size() + " properties");
        }
        int size = properties.size();
        // An empty set uses a shared empty map, a single entry uses a singleton map, and larger
        // sets are copied in iteration order into a LinkedHashMap.
        if (size == 0) {
            asStringMap = EmptyMaps.EMPTY;
        } else if (size != 1) {
            asStringMap = new LinkedHashMap<>(properties);
        } else {
            asStringMap = Logger3.singletonMap(properties);
        }
        Iterator it = asStringMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            Intrinsics.checkNotNullParameter(value, "$this$isInt");
            StorageDirs.initialize();
            // Overflow-checked base-10 int parse; digits are accumulated as a negative number
            Integer parsed = null;
            int length = value.length();
            if (length != 0) {
                char first = value.charAt(0);
                boolean valid = true;
                int index = 0;
                // limit is the most negative value the accumulator may reach: -2147483647 without
                // a sign or after a plus, and Integer.MIN_VALUE after a minus.
                int limit = -2147483647;
                boolean negative = false;
                // A first character below '0' may only be a sign followed by at least one more
                // character, so a lone sign or any other symbol fails. Characters that are not
                // digits are caught later by Character.digit.
                if (first < '0') {
                    if (length == 1) {
                        valid = false;
                    } else if (first == '-') {
                        index = 1;
                        limit = Integer.MIN_VALUE;
                        negative = true;
                    } else if (first == '+') {
                        index = 1;
                    } else {
                        valid = false;
                    }
                }
                if (valid) {
                    int result = 0;
                    int limitBeforeMul = -59652323;
                    while (true) {
                        if (index >= length) {
                            // Negating only at the end lets Integer.MIN_VALUE parse, because its
                            // magnitude has no positive int.
                            parsed = negative ? Integer.valueOf(result) : Integer.valueOf(-result);
                            break;
                        }
                        int digit = Character.digit((int) value.charAt(index), 10);
                        if (digit < 0) {
                            break;
                        }
                        // When the accumulator falls below this bound, the bound is replaced once
                        // by limit / 10 and checked again; a second drop below it ends parsing.
                        if (result < limitBeforeMul) {
                            if (limitBeforeMul != -59652323) {
                                break;
                            }
                            limitBeforeMul = limit / 10;
                            if (result < limitBeforeMul) {
                                break;
                            }
                        }
                        int multiplied = result * 10;
                        // Checks result * 10 - digit against limit without overflowing. With limit
                        // -2147483647, result -214748364 and digit 8, multiplied is -2147483640,
                        // which is below -2147483639, so 2147483648 is rejected.
                        if (multiplied < limit + digit) {
                            break;
                        }
                        result = multiplied - digit;
                        index++;
                    }
                }
            }
            if (parsed != null) {
                // Only text that passed the range check above reaches Integer.parseInt here.
                putValue(Integer.parseInt(value), key);
                continue;
            }
            Float parsedFloat = null;
            try {
                FloatPattern floatPattern = FloatPatterns.pattern;
                if (floatPattern.pattern.matcher(value).matches()) {
                    parsedFloat = Float.parseFloat(value);
                }
            } catch (NumberFormatException ignored) {
            }
            if (parsedFloat != null) {
                putValue(Float.parseFloat(value), key);
                continue;
            }
            putValue(StringUtils.replace(value, "\"", ""), key);
        }
    }

    /**
     * Both arguments are checked for null before storing, and a later put for the same key
     * replaces the earlier value.
     */
    public void putValue(Object value, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        ((Map) this.target).put(key, value);
    }

    @Override
    public boolean encode(Object obj, File file, EncodeOptions encodeOptions) {
        InputStream inputStream = (InputStream) obj;
        ByteArrayPool byteArrayPool = (ByteArrayPool) this.target;
        byte[] buffer = byteArrayPool.get(65536, byte[].class);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                // Copies until read returns -1, writing only the bytes read on each pass.
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.close();
            try {
                outputStream.close();
            } catch (IOException ignored) {
            }
            // The buffer goes back to the pool on every exit path, including the rethrow below.
            byteArrayPool.put(buffer);
            return true;
        } catch (IOException e) {
            Log.isLoggable("StreamEncoder", 3);
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            byteArrayPool.put(buffer);
            return false;
        } catch (Throwable th) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            byteArrayPool.put(buffer);
            throw th;
        }
    }

    public Object queryMap() {
        // Reads a two-column cursor into a map from the first column's string to the second's; a
        // null cursor or zero rows gives an empty immutable map.
        Cursor cursor = ((ListenerRegistry) this.target).resolver.query(ListenerRegistry.collectionUri, ListenerRegistry.projection, null, null, null);
        if (cursor == null) {
            return Collections.emptyMap();
        }
        try {
            int count = cursor.getCount();
            if (count == 0) {
                return Collections.emptyMap();
            }
            // Up to 256 rows use the compact ArrayMap; more rows use a HashMap with load factor 1,
            // sized to the row count.
            Map map = count <= 256 ? new ArrayMap(count) : new HashMap(count, 1.0f);
            while (cursor.moveToNext()) {
                map.put(cursor.getString(0), cursor.getString(1));
            }
            return map;
        } finally {
            // A non-null cursor is closed on every path, including the empty case.
            cursor.close();
        }
    }

    @Override
    public void onCanceled() {
        ((CancelHolder) this.target).task.cancel();
    }
}
