package com.evrario.havitms.push

/**
 * Holds the message manager and the queue of the latest message tokens that drops repeats.
 */
class MsgDedupe {
    companion object {
        val msgQueue = UniqueLinkedQueue<String>(100)
        val newMsgManager = NewMsgManager()
    }
}
