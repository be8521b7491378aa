package unnamed

import java.util.Locale

object LocaleHelper {
    /** The language the weather server is asked to answer in. */
    @JvmStatic
    fun language(): String = Locale.getDefault().language
}
