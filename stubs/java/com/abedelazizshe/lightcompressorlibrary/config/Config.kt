// Stand-in for the LightCompressor video compressor's settings (see
// com.abedelazizshe.lightcompressorlibrary.VideoCompressor).
package com.abedelazizshe.lightcompressorlibrary.config

import com.abedelazizshe.lightcompressorlibrary.VideoQuality

class AppSpecificStorageConfiguration(val subFolderName: String? = null)

class Configuration(
    val quality: VideoQuality,
    val isMinBitrateCheckEnabled: Boolean,
    val videoNames: List<String>,
)
