/*
 * Keeps logs in a shared memory list and a running byte count that is the sum of each log's Gson
 * JSON length. The object's monitor guards both. add flushes everything to the file cache once the
 * count reaches the configured maximum. writeMemToFile uploads a snapshot instead: on success it
 * drops only the uploaded entries, and on failure it flushes the whole memory buffer to file.
 */
package com.evrario.uatu2.cache.memory

import com.google.gson.Gson
import com.evrario.uatu2.Uatu2
import com.evrario.uatu2.cache.file.Uatu2FileCacheManager
import com.evrario.uatu2.helper.LogUtilKt
import com.evrario.uatu2.model.uelog.Uatu2UELog
import com.evrario.uatu2.network.task.Uatu2NetWorkTask
import java.util.concurrent.atomic.AtomicLong

object MemCacheManager {
    private val memoryLogs = mutableListOf<Uatu2UELog>()
    private var memoryLogSize = AtomicLong(0)

    @Synchronized
    fun writeMemToFileSync() {
        val interceptList = mutableListOf<Uatu2UELog>().apply {
            addAll(memoryLogs)
        }
        // The buffer is copied and then cleared inside the same lock, so no concurrent add can
        // land between the two steps and be lost.
        clear()
        Uatu2FileCacheManager.write(interceptList)
    }

    fun writeMemToFile(callBack: (Boolean) -> Unit) {
        val interceptList = synchronized(this) { mutableListOf<Uatu2UELog>().apply { addAll(memoryLogs) } }
        if (interceptList.isEmpty()) {
            callBack.invoke(true)
            return
        }
        // On upload failure the memory logs are persisted to file instead
        Uatu2NetWorkTask.INSTANCE.uploadLog(Uatu2NetWorkTask.Uatu2LogUploadType.Memory(interceptList)) callBack@{ status ->
            if (status) {
                callBack.invoke(true)
                synchronized(this) {
                    // Entries are removed by reference, so logs added during the upload stay, and
                    // the size is then recounted from them.
                    memoryLogs.removeAll { log -> interceptList.any { it === log } }
                    memoryLogSize.set(memoryLogs.sumOf { Gson().toJson(it).toByteArray().size.toLong() })
                }
            } else {
                callBack.invoke(false)
                // This runs outside the lock taken above, so it also persists logs added while the
                // upload was running.
                writeMemToFileSync()
            }
        }
    }

    @Synchronized
    fun add(log: Uatu2UELog) {
        memoryLogs.add(log)
        memoryLogSize.set(memoryLogSize.get() + Gson().toJson(log).toByteArray().size)
        LogUtilKt.log("内存缓存大小${this@MemCacheManager.memoryLogSize.get()}  Log数量${memoryLogs.size}  存入内存的Log: $log")
        // For example, a total of 900 plus a 150-byte log gives 1050, and with a maximum of 1000
        // the buffer flushes.
        if (memoryLogSize.get() >= Uatu2.setting.memoryCacheMaxSize)
            writeMemToFileSync()
    }

    @Synchronized
    fun clear() {
        memoryLogs.clear()
        memoryLogSize.set(0)
    }
}
