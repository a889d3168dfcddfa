package com.quavafen.base_clean.z_file.content

/** A file or folder of the file browser: name, path, whether it is a file, and its size in bytes. */
data class ZFileBean(val fileName: String, val filePath: String, val isFile: Boolean, val size: Long)
