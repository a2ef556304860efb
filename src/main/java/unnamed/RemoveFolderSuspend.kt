/*
 * Suspends until the deleteFile call on folderPath finishes, through await.
 */
package unnamed

suspend fun removeFolder(manager: DropboxCloudManager, folderPath: String) {
    manager.deleteFile(folderPath).await()
}
