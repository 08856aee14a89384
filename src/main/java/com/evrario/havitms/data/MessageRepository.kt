/*
 * Subscribes the given listener to a new MessageListRequest on each call.
 */
package com.evrario.havitms.data

import com.evrario.havitms.base.SinglePageOnSubscribeListener
import com.evrario.havitms.model.MessageModel

/** Fetches the driver's messages. */
class MessageRepository {
    fun fetchMessages(listener: SinglePageOnSubscribeListener<List<MessageModel>>) {
        MessageListRequest().subscribe(listener)
    }
}
