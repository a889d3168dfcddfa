package unnamed

import android.content.Context
import com.quavafen.base_clean.z_file.content.ZFileBean
import java.io.File

/** Where the file browser's lists come from: the device's files, read with java.io. */
class FileRepository private constructor() {
    companion object {
        val instance = FileRepository()
    }

    fun getFileSource(): FileSource = FileSource()

    /** Lists a folder of external storage (the path is relative to its root). */
    class FileSource {
        fun listFiles(context: Context, relativePath: String?): List<ZFileBean>? =
            File(android.os.Environment.getExternalStorageDirectory(), relativePath ?: "").listFiles()
                ?.map { ZFileBean(it.name, it.absolutePath, it.isFile, if (it.isFile) it.length() else 0L) }
    }
}
