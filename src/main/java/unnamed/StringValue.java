/*
 * Titled item whose label is the wrapped string; binding leaves the binder untouched.
 */
package unnamed;

public final class StringValue implements TitledItem {
  public final String value;

  public StringValue(String value) {
    this.value = value;
  }

  @Override
  public void bind(ParamBinder binder) {
  }

  @Override
  public String getLabel() {
    return value;
  }
}
