/*
 * Suspending helper that converts raw bytes into an upload file via ByteArrayUtils.
 */
package com.mellabex.costtrack.android.network.sync

import unnamed.ByteArrayUtils

internal suspend fun subcategoriesFileToUpload(bytes: ByteArray) = ByteArrayUtils.toUploadFile(bytes)
