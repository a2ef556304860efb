/*
 * Stores file routes and a path for a request whose result type is FileEntry.
 */
package unnamed;

public final class FileRequestLoader extends RouteRequest<FileEntry> {

    public final FileRoutes config;
    public final String path;

    public FileRequestLoader(FileRoutes config, String path) {
        this.config = config;
        this.path = path;
    }

}
