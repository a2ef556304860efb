/*
 * Read and write access to an id, token, name, amount and enabled flag, each as a getter and
 * setter pair.
 */
package unnamed;

public interface SettingsStore2 {

    String getId();

    void setId(String id);

    String getToken();

    void setToken(String token);

    String getName();

    void setName(String name);

    double getAmount();

    void setAmount(double amount);

    boolean isEnabled();

    void setEnabled(boolean enabled);
}
