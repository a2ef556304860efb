/*
 * Accepts the option ids 0, 1, 2 and 3 and rejects every other id, through one shared instance.
 */
package unnamed;

public final class SortOptionValidator implements OptionValidator {
   public static final SortOptionValidator INSTANCE;

   @Override
   public final boolean isValidOption(int id) {
      return id == 0 || id == 1 || id == 2 || id == 3;
   }

   static {
      INSTANCE = new SortOptionValidator();
   }
}
