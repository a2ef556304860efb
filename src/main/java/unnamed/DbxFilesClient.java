/*
 * Wraps a Dropbox API client with three file operations: create folder, delete, and get metadata.
 * Each builds an argument object and posts it as JSON to a v2 route on the host taken from the
 * client's authState. Serializers are supplied for the argument, the success body and the route
 * error. A DbxWrappedException is turned into the matching route-specific exception. createFolder
 * and delete rethrow every failure through sneakyThrow, so checked DbxExceptions leave them
 * without a throws clause. getMetadata declares DbxException instead.
 */
package unnamed;

import com.dropbox.core.DbxException;
import com.dropbox.core.DbxWrappedException;
import com.dropbox.core.v2.files.CreateFolderErrorException;
import com.dropbox.core.v2.files.DeleteErrorException;
import com.dropbox.core.v2.files.GetMetadataErrorException;

public final class DbxFilesClient {
    public final DropboxApiClient client;

    public DbxFilesClient(DbxClient.AuthorizedClient client) {
        this.client = client;
    }

    public final CreateFolderResult createFolder(String path) {
        try {
            CreateFolderArg createFolderArg = new CreateFolderArg(path, false);
            try {
                DropboxApiClient client = this.client;
                // The serializers are given in the order argument, success result, route error. A
                // route error comes back as DbxWrappedException, which the catch below repackages.
                return (CreateFolderResult)client.uploadJson(client.authState.host, "2/files/create_folder_v2", createFolderArg, CreateFolderArg.Serializer.INSTANCE, CreateFolderResult.Serializer.INSTANCE, CreateFolderError.Serializer.INSTANCE);
            }
            catch (DbxWrappedException dbxWrappedException) {
                CreateFolderError error = (CreateFolderError)dbxWrappedException.a;
                LocalizedText localizedText = dbxWrappedException.b;
                // The fields of the wrapped exception are moved into CreateFolderErrorException,
                // so callers can catch the route-specific type.
                throw new CreateFolderErrorException(localizedText, error);
            }
        }
        catch (Throwable throwable) {
            // The outer catch also receives the CreateFolderErrorException thrown just above,
            // along with any other DbxException. sneakyThrow passes each one on unchanged.
            throw sneakyThrow(throwable);
        }
    }

    public final void delete(String path) {
        try {
            DeleteArg deleteArg = new DeleteArg(path, null);
            try {
                DropboxApiClient client = this.client;
                FileMetadataWrapper result = (FileMetadataWrapper)client.uploadJson(client.authState.host, "2/files/delete_v2", deleteArg, DeleteArg.Serializer.INSTANCE, FileMetadataWrapper.Serializer.INSTANCE, DeleteError.Serializer.INSTANCE);
                return;
            }
            catch (DbxWrappedException dbxWrappedException) {
                DeleteError error = (DeleteError)dbxWrappedException.a;
                LocalizedText localizedText = dbxWrappedException.b;
                // Same conversion as in createFolder, but the route-specific type is
                // DeleteErrorException.
                throw new DeleteErrorException(localizedText, error);
            }
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final Metadata getMetadata(String path) throws DbxException {
        // Unlike the other two methods, this one declares DbxException, so checked failures
        // propagate directly and sneakyThrow is not used.
        GetMetadataArg getMetadataArg = new GetMetadataArg(path, false, false, false, null);
        try {
            DropboxApiClient client = this.client;
            return (Metadata)client.uploadJson(client.authState.host, "2/files/get_metadata", getMetadataArg, GetMetadataArg.Serializer.INSTANCE, Metadata.Serializer.INSTANCE, TaggedPath.Serializer.INSTANCE);
        }
        catch (DbxWrappedException dbxWrappedException) {
            TaggedPath error = (TaggedPath)dbxWrappedException.a;
            LocalizedText localizedText = dbxWrappedException.b;
            // Route errors for get_metadata are decoded with TaggedPath's serializer and wrapped
            // in GetMetadataErrorException.
            throw new GetMetadataErrorException(localizedText, error);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast to T has no effect at runtime and the original
        // throwable is thrown as it is. The RuntimeException return type exists only so that
        // callers can write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
