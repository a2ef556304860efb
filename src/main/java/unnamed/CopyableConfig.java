/*
 * Interface that combines BaseConfig with Cloneable and declares no members of its own.
 */
package unnamed;

public interface CopyableConfig extends BaseConfig, Cloneable {
}
