package com.evrario.lib.nxdesign.imguploader

import java.io.Serializable

/**
 * A picture of the uploader: a local file (Path), a picture on the web (Url), a local file being
 * uploaded (Uploading) or uploaded to url (Uploaded). uri is where the picture is shown from.
 */
sealed class SealedUri(val uri: String, val url: String) : Serializable {
    class Path(path: String) : SealedUri(path, "")
    class Url(url: String) : SealedUri(url, url)
    class Uploading(path: String) : SealedUri(path, "")
    class Uploaded(url: String, path: String) : SealedUri(path, url)
}
