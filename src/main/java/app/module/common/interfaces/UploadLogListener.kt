/*
 * Receives the result of a log upload as an integer error code.
 */
package app.module.common.interfaces

interface UploadLogListener {
    fun onUploadLogResult(errorCode: Int)
}
