/*
 * Turns each remaining row of a Cursor into a CategoryRecord: column 1 is the name, column 2 a
 * stored type converted by CategoryTypeConverter, and column 3 Base64 text decoded to icon bytes.
 * The records are returned in row order.
 */
package unnamed;

import android.database.Cursor;
import android.util.Base64;

import java.util.ArrayList;

public final class CursorCategoryMapper implements CategoryMapping.Mapper {
  @Override
  public final Object apply(Object o) {
    Cursor c = (Cursor) o;
    ArrayList<Object> records = new ArrayList<>();
    // moveToNext starts from the cursor's current position, so only rows after it are read; the
    // cursor is left at its end and not closed.
    while (c.moveToNext()) {
      CategoryRecord.Builder b = CategoryRecordFactory.newBuilder();
      b.setName(c.getString(1));
      b.setType(CategoryTypeConverter.fromDatabase(c.getInt(2)));
      String img = c.getString(3);
      // A null column gives a null icon rather than reaching the decoder.
      b.icon = img == null ? null : Base64.decode(img, Base64.DEFAULT);
      records.add(b.build());
    }
    return records;
  }
}
