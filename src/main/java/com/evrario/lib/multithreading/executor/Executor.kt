package com.evrario.lib.multithreading.executor

import com.evrario.lib.multithreading.task.IParams
import com.evrario.lib.multithreading.task.ITask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object Executor {

    private fun <Params : IParams, Response, T : ITask<Params, Response>> executeInternal(
        task: T
    ): T {

        try {
            task.notifyStatusChanged(ITask.TaskStatus.Executing)
            // Status is read again after reporting Executing; a Cancel there skips execute.
            if (task.status == ITask.TaskStatus.Cancel) {
                return task
            }
            task.execute()
            task.notifyStatusChanged(ITask.TaskStatus.Success)
        } catch (e: Exception) {
            task.notifyStatusChanged(ITask.TaskStatus.Fail)
        }
        return task

    }

    fun <Params : IParams, Response, T : ITask<Params, Response>> execute(
        task: T,
        callback: (T) -> Unit
    ) {
        // Hooks and the callback run on Main; only executeInternal runs on IO.
        GlobalScope.launch(Dispatchers.Main) {
            task.doBeforeExecute()

            val defResult = async(Dispatchers.IO) {
                executeInternal(task)
            }

            val result = defResult.await()
            if (task.status == ITask.TaskStatus.Cancel) {
                return@launch
            }
            callback.invoke(result)

            // Rechecked since the callback may have cancelled the task.
            if (task.status == ITask.TaskStatus.Cancel) {
                return@launch
            }
            task.doAfterExecute()

        }
    }
}
