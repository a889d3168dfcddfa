/*
 * Decides, from the last clean times stored in CleanerSpUtil, whether the quick and deep clean
 * entries should show CLEAN or NORMAL, and passes the result to the callback synchronously,
 * exactly once per call.
 */
package unnamed

import com.lorvaria.base.utils.CleanerSpUtil
import com.lorvaria.cleaner.utils.HomeCleanViewState

object CleanStateChecker {

    fun queryCleanState(callback: (HomeCleanViewState) -> Unit) {
        val cleanTime = CleanerSpUtil.getCleanTime()
        // The result is NORMAL only when the stored time is on the same day as now and
        // TimeChecker.isExpired with limit 30 returns false; in every other case it is CLEAN.
        if (!(TimeChecker.isSameDay(cleanTime, System.currentTimeMillis()) && !TimeChecker.isExpired(cleanTime, 30))) {
            callback(HomeCleanViewState.CLEAN)
        } else {
            callback(HomeCleanViewState.NORMAL)
        }
    }

    fun queryDeepCleanState(callback: (HomeCleanViewState) -> Unit) {
        val deepTime = CleanerSpUtil.getDeepCleanTime()
        // Same rule as queryCleanState, applied to the deep clean timestamp.
        if (!(TimeChecker.isSameDay(deepTime, System.currentTimeMillis()) && !TimeChecker.isExpired(deepTime, 30))) {
            callback(HomeCleanViewState.CLEAN)
        } else {
            callback(HomeCleanViewState.NORMAL)
        }
    }
}
