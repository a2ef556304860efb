/*
 * Checked exceptions for failed imports, one subclass per kind of problem. AmountNotRecognized,
 * UnknownCategory and UnknownSheet build their message from fixed text plus the offending value.
 * DateTimeNotRecognized and UnknownType carry no data: their constructors are private and each
 * keeps one shared instance made in a static initializer, so callers throw INSTANCE.
 * UncertainFieldSelection also keeps the two candidates it could not choose between.
 */
package com.mellabex.costtrack.android.tools.csv;

import unnamed.HashUtil;
import kotlin.jvm.internal.Intrinsics;

public
abstract class ImportException extends Exception
{
  public ImportException(String message) {
    super(message);
  }


  public static final class AmountNotRecognized extends ImportException{

    public AmountNotRecognized(String s) {
      super(HashUtil.concat("wrong number column ", s));
    }
  }

  public static final class DateTimeNotRecognized extends ImportException{
    /**
     * Being shared, this instance keeps the stack trace captured when the class was first
     * initialized, not where it is thrown.
     */
    public static final ImportException.DateTimeNotRecognized INSTANCE;

    private DateTimeNotRecognized() {
      super("wrong date time column");
    }

    static {
      ImportException.DateTimeNotRecognized instance = new ImportException.DateTimeNotRecognized();
      INSTANCE = instance;
    }
  }

  public static final class UncertainFieldSelection extends ImportException {
    public final int firstCandidate;
    public final int secondCandidate;

  /**
   * The message does not include the candidates, so handlers must read the two fields to learn
   * them.
   */
  public UncertainFieldSelection(int candidateOne, int candidateTwo){
    super("Uncertain field selection");

    this.firstCandidate = candidateOne;
    this.secondCandidate = candidateTwo;
  }
  }

  public static final class UnknownCategory extends ImportException{
    private static String categoryNotFoundMessage(String category) {
      // Runs before the superclass constructor, so a null category throws here instead of
      // producing a message.
      Intrinsics.checkNotNullParameter(category, "category");
      StringBuilder builder = new StringBuilder();
      builder.append("category '");
      builder.append(category);
      builder.append("' not found");
      return builder.toString();
    }

    public UnknownCategory(String category) {
      super(categoryNotFoundMessage(category));
    }
  }

  public static final class UnknownSheet extends ImportException {
    private static String sheetNotFoundMessage(String sheet) {
      Intrinsics.checkNotNullParameter(sheet, "sheet");
      StringBuilder builder = new StringBuilder();
      builder.append("sheet '");
      builder.append(sheet);
      builder.append("' not found");
      return builder.toString();
    }

    public UnknownSheet(String sheet) {
      super(sheetNotFoundMessage(sheet));
    }
  }

  public static final class UnknownCurrency extends ImportException {
    protected UnknownCurrency() {
      // getMessage returns null for this exception, so code that shows the message must cope with
      // null.
      super((String)null);
    }
  }

  public static final class UnknownType extends ImportException {
    public static final ImportException.UnknownType INSTANCE;

    private UnknownType() {
      super("unknown record type");
    }

    static {
      ImportException.UnknownType instance = new ImportException.UnknownType();
      INSTANCE = instance;
    }
  }
}
