package unnamed;

import java.util.Map;

/**
 * Class for providing headers for every request.
 */
public interface HeadersProvider {

  /**
   * Interface fields are implicitly static final, so this is built once when the interface
   * initializes.
   */
  LazyHeaders DEFAULT_CONFIG = createDefaultConfig();

  static LazyHeaders createDefaultConfig() {
    LazyHeaders.Builder builder = new LazyHeaders.Builder();
    // copyOnModify is set before the headers are taken from the builder.
    builder.copyOnModify = true;
    return new LazyHeaders(builder.headers);
  }

  /**
   * Headers for every request.
   */
  public Map<String, String> getHeaders();

}
