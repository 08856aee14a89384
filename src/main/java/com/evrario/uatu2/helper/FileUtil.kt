/*
 * Manages log files in a cache subdirectory, where a file's extension from UploadMode marks its
 * state. write appends to the newest valid file that can still be written to. It renames that file
 * to the WRITING extension before writing, or creates a fresh WRITING file, and renames it back to
 * NORMAL afterwards. Renames go through one Mutex. validLogFiles skips files still marked WRITING,
 * and clearExpiredLogFile deletes files that LogUtilKt.isValid rejects.
 */
package com.evrario.uatu2.helper

import com.evrario.uatu2.Uatu2
import com.evrario.uatu2.cache.file.UploadMode
import com.evrario.uatu2.model.uelog.Uatu2UELog
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.util.Calendar
import java.util.Locale

object FileUtil {
    /**
     * The path is recomputed on every access, and the directory is created when it is missing.
     */
    private val cacheDirectory: File
        get() = File("${Uatu2.instance.application.cacheDir.absolutePath}/Uatu2log").apply {
            if (this.exists().not() || this.isDirectory.not()) this.mkdirs()
        }

    /**
     * The file is named by the current milliseconds and starts with the WRITING extension, so
     * validLogFiles skips it until write renames it.
     */
    private fun createNewLogFile(): File =
        File(cacheDirectory.absolutePath + "/${Calendar.getInstance(Locale.CHINA).timeInMillis}.${UploadMode.WRITING.extName}").apply {
            this.createNewFile()
        }

    // Most recently modified log file that can still be appended to
    private fun findTargetLogFile(): File? =
        cacheDirectory.listFiles(TargetLogFileFilter)?.asList()?.filter { LogUtilKt.canWriteAgain(it) }?.maxByOrNull { it.lastModified() }

    private val renameMutex = Mutex()

    suspend fun changeLogFileExtName(file: File?, status: UploadMode): File? {
        return renameMutex.withLock {
            val localRealFile = file ?: return null
            if (!localRealFile.exists()) return null
            // Only the text after the last dot is replaced, so a name ending in 17.a becomes 17.b.
            // A failed rename returns null.
            val newFile = File(localRealFile.absolutePath.replaceAfterLast(".", status.extName))
            if (localRealFile.renameTo(newFile)) newFile else null
        }
    }

    suspend fun write(content: List<Uatu2UELog>?) {
        if (content.isNullOrEmpty()) return
        // If no target file exists or its rename fails, a new file is created.
        val localRealFile = changeLogFileExtName(findTargetLogFile(), UploadMode.WRITING) ?: createNewLogFile()
        LogUtilKt.log("存入文件 ${localRealFile.name}")
        // A separator is added only when the file already has content, so an empty file gets "A|B"
        // and a non-empty one gets "|A|B".
        val fileContent = "${if (localRealFile.length() == 0L) "" else "|"}${content.joinToString("|")}"
        LogUtilKt.log("存入内容 $fileContent")
        FileWriter(localRealFile, true).apply {
            try {
                this.write(fileContent)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                this.close()
                // The file is renamed back even when the write threw, which makes it visible to
                // validLogFiles again.
                changeLogFileExtName(localRealFile, UploadMode.NORMAL)
            }
        }
    }

    fun read(logFile: File): String {
        return try {
            FileReader(logFile.absolutePath).use { it.readText() }.also {
                LogUtilKt.log("读取缓存文件${logFile.name}: $it")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        } finally {
            ""
        }
    }

    fun clearExpiredLogFile() {
        cacheDirectory.listFiles(InvalidLogFileFilter)?.forEach {
            it.delete()
        }
    }

    fun clearAllLogFile() {
        // Every entry is deleted, with no filter applied.
        cacheDirectory.listFiles()?.forEach {
            it.delete()
        }
    }

    fun validLogFiles(): List<File>? =
        cacheDirectory.listFiles(ValidLogFileFilter)?.asList()?.filter { it.extension != UploadMode.WRITING.extName }
}
