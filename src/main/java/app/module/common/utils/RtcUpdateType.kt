/*
 * Marks an update as either adding or deleting an entry.
 */
package app.module.common.utils

enum class RtcUpdateType {
    ADD, DELETE
}
