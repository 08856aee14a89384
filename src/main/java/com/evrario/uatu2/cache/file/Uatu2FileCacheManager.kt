/*
 * Runs log-file work in the background: writing log batches, uploading stored log files and
 * deleting expired ones. Each method returns at once and launches a Default-dispatcher coroutine
 * that awaits an IO-dispatcher job. Uploads rename each valid file to the uploading extension,
 * send its contents, then delete it on success or rename it back to normal on failure.
 */
package com.evrario.uatu2.cache.file

import com.evrario.uatu2.helper.FileUtil
import com.evrario.uatu2.model.uelog.Uatu2UELog
import com.evrario.uatu2.network.task.Uatu2NetWorkTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal object Uatu2FileCacheManager {

    /**
     * Only write takes this lock, so file writes run one at a time; upload and cleanup run without
     * it.
     */
    private val writeMutex = Mutex()

    fun upload() {
        GlobalScope.launch(Dispatchers.Default) {
            GlobalScope.async(Dispatchers.IO) {
                FileUtil.validLogFiles()?.forEach { file ->
                    if (file.exists().not()) return@async
                    // The renamed file is the one read, deleted or renamed back; a null or missing
                    // result ends the whole pass.
                    val fileUploading = FileUtil.changeLogFileExtName(file, UploadMode.UPLOADING)
                    if (fileUploading?.exists() == true) {
                        Uatu2NetWorkTask.INSTANCE.uploadLog(
                            Uatu2NetWorkTask.Uatu2LogUploadType.File(
                                FileUtil.read(
                                    fileUploading
                                )
                            )
                        ) {
                            // it is the success flag the upload callback reports.
                            if (it) {
                                fileUploading.delete()
                            } else {
                                // Upload failed: mark the file as a normal log again
                                GlobalScope.async(Dispatchers.IO) {
                                    FileUtil.changeLogFileExtName(fileUploading, UploadMode.NORMAL)
                                }
                            }
                        }
                    } else return@async
                }
            }.await()
        }
    }

    /**
     * logs is passed to FileUtil.write unchanged, even when null.
     */
    fun write(logs: List<Uatu2UELog>?) {
        GlobalScope.launch(Dispatchers.Default) {
            GlobalScope.async(Dispatchers.IO) {
                writeMutex.withLock { FileUtil.write(logs) }
            }.await()
        }
    }

    fun clearExpiredFiles() {
        GlobalScope.launch(Dispatchers.Default) {
            GlobalScope.async(Dispatchers.IO) {
                FileUtil.clearExpiredLogFile()
            }.await()
        }

    }


}
