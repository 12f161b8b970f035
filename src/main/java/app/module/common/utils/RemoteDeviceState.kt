/*
 * Two states a remote device can report: open or disabled.
 */
package app.module.common.utils

enum class RemoteDeviceState {
    OPEN, DISABLE
}
