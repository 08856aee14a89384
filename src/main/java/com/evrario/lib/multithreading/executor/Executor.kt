/*
 * Runs a Task off the main thread and reports back on the main thread: execute calls
 * doBeforeExecute, runs executeInternal on the IO dispatcher, then hands the task to the callback
 * and calls doAfterExecute. A Cancel status stops this chain at each check.
 */
package com.evrario.lib.multithreading.executor

import com.evrario.lib.multithreading.task.TaskParams
import com.evrario.lib.multithreading.task.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object Executor {

    /**
     * Moves the task through Executing, then Success or Fail.
     */
    private fun <Params : TaskParams, Response, T : Task<Params, Response>> executeInternal(
        task: T
    ): T {

        try {
            task.notifyStatusChanged(Task.TaskStatus.Executing.INSTANCE)
            // If the status is Cancel here, execute is skipped and neither Success nor Fail is
            // sent.
            if (task.status == Task.TaskStatus.Cancel.INSTANCE) {
                return task
            }
            task.execute()
            task.notifyStatusChanged(Task.TaskStatus.Success.INSTANCE)
        } catch (e: Exception) {
            task.notifyStatusChanged(Task.TaskStatus.Fail.INSTANCE)
        }
        return task

    }

    fun <Params : TaskParams, Response, T : Task<Params, Response>> execute(
        task: T,
        callback: (T) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            task.doBeforeExecute()

            val defResult = async(Dispatchers.IO) {
                executeInternal(task)
            }

            val result = defResult.await()
            if (task.status == Task.TaskStatus.Cancel.INSTANCE) {
                return@launch
            }
            callback.invoke(result)

            // Checked again, so a Cancel set by the time the callback returns skips
            // doAfterExecute.
            if (task.status == Task.TaskStatus.Cancel.INSTANCE) {
                return@launch
            }
            task.doAfterExecute()

        }
    }
}
