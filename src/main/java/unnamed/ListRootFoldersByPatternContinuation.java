/*
 * Coroutine body that searches the Dropbox account under the manager's root folder for folders
 * matching a query and returns them as SheetEntity objects. invoke builds a fresh instance through
 * create and runs invokeSuspend, which makes one blocking searchV2 call and never suspends.
 * Dropbox errors are logged under the manager's tag and rethrown as a CloudException. Any other
 * throwable escapes unchanged through sneakyThrow.
 */
package unnamed;

import android.util.Log;

import com.mellabex.costtrack.android.network.CloudException;
import com.dropbox.core.DbxException;
import com.dropbox.core.v2.files.DbxUserFilesRequests;
import com.dropbox.core.v2.files.FileCategory;
import com.dropbox.core.v2.files.FileStatus;
import com.dropbox.core.v2.files.ListFolderErrorException;
import com.dropbox.core.v2.files.SearchMatchV2;
import com.dropbox.core.v2.files.SearchOptions;
import com.dropbox.core.v2.files.SearchV2Result;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Kotlin coroutine metadata linking this class to the listRootFoldersByPattern lambda in
 * DropboxCloudManager. It lists no suspension points.
 */
@DebugMetadata(c = "com.mellabex.costtrack.android.network.dropbox.DropboxCloudManager$listRootFoldersByPattern$2", f = "DropboxCloudManager.kt", l = {}, m = "invokeSuspend")
public final class ListRootFoldersByPatternContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // The manager supplies the root folder, the Dropbox client and the log tag.
    public final DropboxCloudManager repository;
    public final String query;

    // Arity 2 matches Function2: a CoroutineScope and a Continuation.
    public ListRootFoldersByPatternContinuation(DropboxCloudManager dropboxCloudManager, String str, Continuation<? super ListRootFoldersByPatternContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.repository = dropboxCloudManager;
        this.query = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation runs on a new instance from create, so one lambda object can be started
        // more than once without sharing state.
        return ((ListRootFoldersByPatternContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies the captured manager and query into the new instance.
        return (Continuation<Unit>) (Continuation) new ListRootFoldersByPatternContinuation(this.repository, this.query, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            String str = this.query;
            DropboxCloudManager dropboxCloudManager = this.repository;
            // Rethrows at once if the coroutine was resumed with a failure result.
            kotlin.ResultKt.throwOnFailure(obj);
            boolean z = true;
            try {
                String rootFolder = dropboxCloudManager.rootFolder;
                FileStatus fileStatus = FileStatus.ACTIVE;
                ArrayList extensions = ListUtils.arrayListOf(new String[]{""});
                // Restricts matches to the folder category.
                ArrayList categories = ListUtils.arrayListOf(new FileCategory[]{FileCategory.FOLDER});
                // Limits the search to the root folder, at most 100 results and active entries
                // only. Matching is not limited to file names.
                SearchOptions searchOptions = SearchOptions.newBuilder().withPath(rootFolder).withMaxResults(100L).withFileStatus(fileStatus).withFilenameOnly(false).withFileExtensions(extensions).withFileCategories(categories).build();
                DbxUserFilesRequests dbxFilesClient = dropboxCloudManager.getClient().files();
                // Throws NullPointerException here if files() returned null.
                dbxFilesClient.getClass();
                // A null query is rejected before any request is sent.
                if (str == null) {
                    throw new IllegalArgumentException("Required value for 'query' is null");
                }
                // No continuation page is requested, so only the matches returned by this first
                // call are used.
                SearchV2Result searchResult = dbxFilesClient.searchV2Builder(str).withOptions(searchOptions).start();
                List<SearchMatchV2> list = searchResult.getMatches();
                Intrinsics.checkNotNullExpressionValue(list, "searchResult.matches");
                Iterable<SearchMatchV2> iterable = list;
                // Presized to the match count when the matches form a Collection; otherwise the
                // initial capacity is 10.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                // Each match becomes a SheetEntity of its metadata name and display path, in
                // result order. Zero matches give an empty list.
                for (SearchMatchV2 searchMatch : iterable) {
                    String name = searchMatch.getMetadata().getMetadataValue().getName();
                    Intrinsics.checkNotNullExpressionValue(name, "it.metadata.metadataValue.name");
                    String pathDisplay = searchMatch.getMetadata().getMetadataValue().getPathDisplay();
                    Intrinsics.checkNotNullExpressionValue(pathDisplay, "it.metadata\n            \u2026metadataValue.pathDisplay");
                    arrayList.add(new SheetEntity(name, pathDisplay));
                }
                return arrayList;
            } catch (Exception exc) {
                // True for ListFolderErrorException or any other DbxException. Those are logged
                // and wrapped as CloudException code 9, with the original as its cause.
                if (!(exc instanceof ListFolderErrorException) ? exc instanceof DbxException : z) {
                    Log.e(dropboxCloudManager.tag, "Error listing root folder by pattern " + str + ". Cause: " + exc);
                    String message = "List folders error. Cause: " + exc;
                    throw new CloudException(9, message, exc);
                }
                // Exceptions that are not from Dropbox propagate unchanged.
                throw exc;
            }
        } catch (Throwable th) {
            // Any throwable, including the CloudException above, is rethrown as the same object
            // without a checked-exception declaration.
            throw sneakyThrow(th);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so this throws the original throwable itself. The
        // RuntimeException return type lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
