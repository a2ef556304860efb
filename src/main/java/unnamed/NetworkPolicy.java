/*
 * Network policies, each with a fixed integer code that getCode returns, from 0 to 4.
 */
package unnamed;

public enum NetworkPolicy implements CodedValue {
  DEFAULT(0),
  UNMETERED_ONLY(1),
  UNMETERED_OR_DAILY(2),
  FAST_IF_RADIO_AWAKE(3),
  NEVER(4);

  public final int code;

  NetworkPolicy(int code) {
    this.code = code;
  }

  @Override
  public int getCode() {
    return code;
  }
}
