package com.evrario.havitms.push.model

/**
 * New messages since the cursor post_back, and the next cursor.
 */
class NewMsgModel {
    var post_back: String? = null
    var list: List<NewMsgBean>? = null
}

class NewMsgBean {
    var title: String? = null
    var content: String? = null
    var url: String? = null
    var ext: NewMsgExt? = null
}

/** type and id of a message; type@mid identifies it */
class NewMsgExt {
    var type: Int = 0
    var mid: String? = null
}
