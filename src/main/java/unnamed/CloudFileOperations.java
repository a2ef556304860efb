/*
 * Declares a cloud file client: copy, move and metadata lookups return PlacesTask results,
 * alongside a connection check and disconnect.
 */
package unnamed;

public interface CloudFileOperations {
    PlacesTask<Void> copyFile(String first, String second, String third);

    PlacesTask<Void> moveFile(String first, String second, String third);

    void disconnect();

    PlacesTask fetchMetadata(String first, String second, String third);

    boolean isConnected();
}
