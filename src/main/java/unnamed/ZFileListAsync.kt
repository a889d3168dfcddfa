/*
 * Supplies the file listing for the async loader by asking the shared repository's file source for
 * entries under a relative path.
 */
package unnamed

import android.content.Context
import com.quavafen.base_clean.z_file.async.ZFileAsync
import com.quavafen.base_clean.z_file.content.ZFileBean

class ZFileListAsync(context: Context, block: Callback1<List<ZFileBean>, CallbackResult>) :
    ZFileAsync(context, block) {
    override fun loadFiles(relativePath: String?): List<ZFileBean>? {
        return FileRepository.instance.getFileSource().listFiles(context, relativePath)
    }
}
