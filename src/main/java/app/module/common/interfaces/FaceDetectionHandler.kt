package app.module.common.interfaces

/**
 * Receives face detection results from an RTC manager that runs face detection.
 */
interface FaceDetectionHandler
