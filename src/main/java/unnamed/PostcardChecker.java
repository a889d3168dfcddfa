package unnamed;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;

/** Fills a postcard with its route (destination class, type) without navigating. */
public class PostcardChecker {
    public static void complete(Postcard postcard) {
        LogisticsCenter.completion(postcard);
    }
}
