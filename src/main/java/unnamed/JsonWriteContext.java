/*
 * Tracks one nesting level of JSON output: its type, the position of the current entry in index
 * and, in a type 2 context, whether a field name is waiting for its value. writeFieldName and
 * nextState return small status codes that tell where the next token falls. parent and child link
 * the levels. An optional NameDuplicateDetector rejects a repeated field name with a
 * JsonGenerationException.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerationException;

public final class JsonWriteContext extends JsonStreamContext {

  public JsonWriteContext child;

  public String currentName;

  public boolean expectingValue;

  public final JsonWriteContext parent;

  public final NameDuplicateDetector duplicateChecker;

  public JsonWriteContext(int type, JsonWriteContext parent, NameDuplicateDetector duplicateChecker) {
    this.type = type;
    this.parent = parent;
    this.duplicateChecker = duplicateChecker;
    // -1 means no entry has been written yet, so the first entry reports 0.
    index = -1;
  }

  @Override
  public String getCurrentName() {
    return currentName;
  }

  // returns 4 when no field name is expected at this point
  public int writeFieldName(String name) {
    try {
      if (type == 2 && !expectingValue) {
        expectingValue = true;
        currentName = name;
        NameDuplicateDetector duplicateChecker = this.duplicateChecker;
        if (duplicateChecker != null && duplicateChecker.isDuplicate(name)) {
          String message = StringConcat.concat("Duplicate field '", name, "'");
          Object source = duplicateChecker.source;
          if (source instanceof ParserSource) {
            ParserSource parserSource = (ParserSource) source;
          }
          throw new JsonGenerationException(message);
        }
        // 0 for the first field of the context and 1 for later ones; only nextState advances
        // index.
        return index < 0 ? 0 : 1;
      }
      return 4;
    } catch (Throwable thrown) {
      // The call itself throws; the throw keyword only lets the compiler see that the method ends
      // here.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * In a type 2 context, a value with no pending name returns 5; otherwise the name is consumed,
   * index advances and 2 is returned.
   */
  public int nextState() {
    if (type == 2) {
      if (!expectingValue) {
        return 5;
      }
      expectingValue = false;
      index++;
      return 2;
    }
    if (type == 1) {
      // Post-increment: at index -1 the test sees -1, so the first value returns 0 and index
      // becomes 0; later values return 1.
      return index++ >= 0 ? 1 : 0;
    }
    // Pre-increment: -1 becomes 0, so the first value returns 0 and every later one returns 3.
    return ++index != 0 ? 3 : 0;
  }

  // rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
