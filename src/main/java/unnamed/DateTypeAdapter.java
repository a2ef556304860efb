/*
 * Converts java.util.Date to and from JSON strings. FACTORY hands out an adapter only for the raw
 * Date type. Each adapter builds an ordered list of DateFormat instances once. read tries them in
 * turn and then falls back to DateParser, while write always uses the first. Access to the formats
 * is synchronized on the adapter because DateFormat instances keep mutable parse state.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public final class DateTypeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
      @Override
      public final <T> TypeAdapter<T> create(GsonContext gsonContext, TypeToken<T> typeToken) {
        // Matches the raw class exactly, so a subclass of Date gets null from this factory.
        if (typeToken.rawType == Date.class) {
          return (TypeAdapter<T>) new DateTypeAdapter();
        }
        return null;
      }
    };
    public final ArrayList dateFormats = new ArrayList();

    public DateTypeAdapter() {
        Locale locale = Locale.US;
        // Style 2 is DateFormat.MEDIUM for both date and time; this US format is always first, so
        // it is the one write uses.
        dateFormats.add(DateFormat.getDateTimeInstance(2, 2, locale));
        // A second, default-locale format is added only when the default locale differs from US,
        // so the same format is not listed twice.
        if (!Locale.getDefault().equals(locale)) {
            dateFormats.add(DateFormat.getDateTimeInstance(2, 2));
        }
        // On Java 9 or later a third format comes from AsyncBuilder, so the list holds one to
        // three formats.
        boolean java9OrLater = JavaVersion.majorJavaVersion >= 9;
        if (java9OrLater) {
            dateFormats.add(AsyncBuilder.createDateTimeInstance(2, 2));
        }
    }

    @Override
    public final Object read(JsonReader2 jsonReader) throws IOException {
        // 9 is the NULL token
        if (jsonReader.peek() != 9) {
            String nextString = jsonReader.nextString();
            synchronized (this) {
                // The first format that parses the text wins; a ParseException only moves on to
                // the next format.
                Iterator it = dateFormats.iterator();
                while (it.hasNext()) {
                    try {
                        return ((DateFormat) it.next()).parse(nextString);
                    } catch (ParseException e) {
                        // try the next format
                    }
                }
                // Only when every format fails does the text go to DateParser from position 0; a
                // failure there becomes a JsonSyntaxException carrying the original text.
                try {
                    return DateParser.parse(nextString, new ParsePosition(0));
                } catch (ParseException e2) {
                    throw new JsonSyntaxException(nextString, e2);
                }
            }
        }
        // Consumes the null token so the reader moves past it.
        jsonReader.nextNull();
        return null;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        Date date = (Date) obj;
        synchronized (this) {
            if (date == null) {
                jsonWriter.nullValue();
            } else {
                // Writes with the US format only, so the output does not depend on the device
                // locale.
                jsonWriter.value(((DateFormat) dateFormats.get(0)).format(date));
            }
        }
    }
}
