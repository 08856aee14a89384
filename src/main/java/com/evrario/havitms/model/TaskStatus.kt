package com.evrario.havitms.model

/** where a waybill stands: not started, under way, done */
enum class TaskStatus {
    UnStart, Started, Finished
}
