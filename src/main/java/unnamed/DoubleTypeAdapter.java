/*
 * Converts JSON numbers to Double and back, mapping JSON null to Java null both ways.
 */
package unnamed;

public final class DoubleTypeAdapter extends TypeAdapter {
   @Override
   public final Object read(JsonReader2 reader) {
      // 9 marks a null token
      if (reader.peek() == 9) {
         reader.nextNull();
         return null;
      }
      // Non-null tokens are read as double and boxed on return.
      return reader.nextDouble();
   }

   @Override
   public final void write(JsonWriter writer, Object value) {
      Number number = (Number) value;
      if (number == null) {
         writer.nullValue();
      } else {
         GsonContext.validate(number.doubleValue());
         // The original Number is written, not its double conversion.
         writer.value(number);
      }

   }
}
