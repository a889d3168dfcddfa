/*
 * Gathers cleanup candidates in three categories: videos from MediaRepository and files from two
 * directory scans. Each category becomes one ScanGroup of FileEntry items, with per-file and total
 * size text from SizeFormatter. scanAll runs the scans in a fixed order and keeps only the ones
 * that found something. getTotalSize separately sums directory sizes and video sizes into one
 * formatted string. Paths and filters are decoded once, when the object initializes.
 */
package unnamed

import com.blankj.utilcode.util.FileUtils
import com.lorvaria.base.bean.common.MediaInfo
import com.lorvaria.base.utils.MediaArgsType
import java.io.File

object FileScanner {
    private val pathA = StringDecoder.decode("")
    private val filterA = StringDecoder.decode("")
    private val pathB = StringDecoder.decode("")
    private val filterB = StringDecoder.decode("")
    private val filterC = StringDecoder.decode("")
    private var totalBytes: Long = 0

    /**
     * When these are non-null, the directory scans call them once per listed file with its
     * absolute path and its length; the video scan never calls them.
     */
    private var pathCallback: ((String) -> Unit)? = null
    private var sizeCallback: ((Long) -> Unit)? = null

    /**
     * Runs its own video query, separate from scanVideo's query, and folds the sizes starting from
     * 0L, so an empty result gives 0.
     */
    private fun sumVideoSize(): Long = MediaRepository.queryMedia(mediaType = MediaArgsType.VIDEO).fold(0L) { sum, it: MediaInfo -> sum + it.size }

    private fun scanVideo(): List<ScanItem>? {
        val videos = MediaRepository.queryMedia(mediaType = MediaArgsType.VIDEO)
        // With no videos this returns null, so scanAll adds no group rather than an empty one.
        if (videos.isNullOrEmpty()) return null
        val result = mutableListOf<ScanItem>()
        val group = ScanGroup()
        group.setTitle(StringDecoder.decode(""))
        group.setType(1)
        var total = 0L
        // Each video adds to the running total; for example, sizes 100 and 250 give 350, which is
        // formatted once after the loop.
        videos.forEach {
            total += it.size
            val f = FileEntry()
            f.setSize(it.size)
            f.setSizeText(SizeFormatter.format(it.size))
            f.setPath(it.path)
            f.setUri(it.uri)
            f.setLabel(StringDecoder.decode(""))
            group.addEntry(f)
        }
        group.setTotalSizeText(SizeFormatter.format(total))
        result.add(group)
        return result
    }

    private fun scanPathA(): List<ScanItem>? {
        // Lists only the files under pathA that filterA accepts; a null or empty list yields no
        // group.
        val files = FileFinder.listFiles(FileUtils.getFileByPath(pathA), filterA)
        if (files.isNullOrEmpty()) return null
        val result = mutableListOf<ScanItem>()
        var total = 0L
        val group = ScanGroup()
        group.setTitle(StringDecoder.decode(""))
        group.setType(3)
        files.forEach { file ->
            total += file.length()
            val f = FileEntry()
            f.setSize(file.length())
            f.setSizeText(SizeFormatter.format(file.length()))
            f.setPath(file.absolutePath)
            f.setLabel(StringDecoder.decode(""))
            group.addEntry(f)
            // The callbacks fire after the entry has been added to the group.
            pathCallback?.invoke(file.absolutePath)
            sizeCallback?.invoke(file.length())
        }
        group.setTotalSizeText(SizeFormatter.format(total))
        result.add(group)
        return result
    }

    private fun scanPathsAB(): List<ScanItem>? {
        val fa = FileFinder.listFiles(FileUtils.getFileByPath(pathB), filterB)
        // Both lists come from pathB, first with filterB and then with filterC, so a file accepted
        // by both filters is added twice and its length counts twice in the total.
        val fb = FileFinder.listFiles(FileUtils.getFileByPath(pathB), filterC)
        // Returns null only when both lists are empty; if either list has files, a type 2 group is
        // still built.
        if (fa.isNullOrEmpty() && fb.isNullOrEmpty()) return null
        val result = mutableListOf<ScanItem>()
        var total = 0L
        val group = ScanGroup()
        group.setTitle(StringDecoder.decode(""))
        group.setType(2)
        fa.forEach { file ->
            total += file.length()
            val f = FileEntry()
            f.setSize(file.length())
            f.setSizeText(SizeFormatter.format(file.length()))
            f.setPath(file.absolutePath)
            f.setLabel(StringDecoder.decode(""))
            group.addEntry(f)
            pathCallback?.invoke(file.absolutePath)
            sizeCallback?.invoke(file.length())
        }
        fb.forEach { file ->
            total += file.length()
            val f = FileEntry()
            f.setSize(file.length())
            f.setSizeText(SizeFormatter.format(file.length()))
            f.setPath(file.absolutePath)
            f.setLabel(StringDecoder.decode(""))
            group.addEntry(f)
            pathCallback?.invoke(file.absolutePath)
            sizeCallback?.invoke(file.length())
        }
        group.setTotalSizeText(SizeFormatter.format(total))
        result.add(group)
        return result
    }

    // Combined size of both scan directories and all videos
    fun getTotalSize(): String {
        // Uses getDirSize on each directory instead of summing the filtered lists that the scans
        // produce.
        val a = FileFinder.getDirSize(File(pathA))
        val b = FileFinder.getDirSize(File(pathB))
        val video = sumVideoSize()
        val parts = SizeFormatter.formatParts(a + b + video)
        // When formatParts returns exactly two parts, they are joined with no separator; any other
        // count returns a decoded constant.
        return if (parts.size == 2) parts[0] + parts[1] else StringDecoder.decode("")
    }

    fun scanAll(): List<ScanItem> {
        totalBytes = 0
        val result = mutableListOf<ScanItem>()
        // The order is fixed: videos (type 1), then pathA (type 3), then pathB (type 2). A null
        // scan adds nothing, so the result may be empty but is never null.
        scanVideo()?.let { result.addAll(it) }
        scanPathA()?.let { result.addAll(it) }
        scanPathsAB()?.let { result.addAll(it) }
        return result
    }
}
