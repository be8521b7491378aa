package unnamed

import java.io.FileInputStream
import java.io.FileNotFoundException
import kotlin.coroutines.cancellation.CancellationException

suspend fun refreshCount(holder: ViewModelHolder): Pair<RefreshStatus, Boolean> {
    // Any throwable other than cancellation becomes a RefreshFailure carrying the current count;
    // the flag is always true.
    val status = runCatching {
        holder.refresh(true)
    }.getOrElse {
        if (it is CancellationException) throw it
        val count = holder.mutexHolder().count
        RefreshFailure(it, count)
    }
    return status to true
}

suspend fun readFile(source: FileSource): Any {
    return try {
        FileInputStream(source.file).use { inputStream -> PreferencesIo.readPreferences(inputStream) }
    } catch (notFound: FileNotFoundException) {
        // Retry only when the file exists; otherwise fall back to the default data
        if (!source.file.exists()) {
            PreferencesData(true)
        } else {
            // Second attempt; if the file is again not found, the error is rethrown with its
            // parent directory.
            try {
                FileInputStream(source.file).use { inputStream -> PreferencesIo.readPreferences(inputStream) }
            } catch (e: Exception) {
                if (e is FileNotFoundException) {
                    throw Diagnostics.notFoundWithParent(source.file.parent, e)
                } else {
                    throw e
                }
            }
        }
    }
}
