/*
 * Builds PendingIntents that open a routed screen for push messages. Each of the four methods
 * resolves an ARouter postcard to a destination class and puts the push type, the message id and a
 * true flag into the intent's extras. Each then creates an activity PendingIntent with
 * FLAG_CANCEL_CURRENT, calling a PushAutoTrackHelper hook just before and just after creation. All
 * four have the same body, so the service and broadcast variants also return an activity
 * PendingIntent; they differ only in their route and in the name of their int argument.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class PendingIntentFactory {
    public static PendingIntent createNotificationIntent(Context context, String pushType, int MSG_ID, int flags) {
        // The destination class is read only after PostcardChecker.complete has processed the
        // postcard, so these two steps must stay in this order.
        Postcard postcard = ArouterNavigator.getInstance().build(StringDecoder.decode(""));
        PostcardChecker.complete(postcard);
        Class clz = postcard.getDestination();
        // FLAG_CANCEL_CURRENT cancels any matching PendingIntent with the same request code before
        // the new one is made, so the new extras replace the old ones.
        int pendingFlags = PendingIntent.FLAG_CANCEL_CURRENT;
        Intent intent = new Intent(context, clz);
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(""), pushType);
        bundle.putInt(StringDecoder.decode(""), MSG_ID);
        bundle.putBoolean(StringDecoder.decode(""), true);
        intent.putExtras(bundle);
        // The hook receives exactly the same arguments as the getActivity call that follows, and
        // the second hook also gets the resulting PendingIntent.
        PushAutoTrackHelper.hookIntentGetActivity(context, flags, intent, pendingFlags);
        // The parameter named flags is passed as the request code, not as PendingIntent flags.
        // Distinct values keep separate PendingIntents alive side by side.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, flags, intent, pendingFlags);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, flags, intent, pendingFlags);
        return pendingIntent;
    }

    /**
     * Same steps as createNotificationIntent, with requestCode as the request code.
     */
    public static PendingIntent createServiceIntent(Context context, String pushType, int MSG_ID, int requestCode) {
        Postcard postcard = ArouterNavigator.getInstance().build(StringDecoder.decode(""));
        PostcardChecker.complete(postcard);
        Class clz = postcard.getDestination();
        int pendingFlags = PendingIntent.FLAG_CANCEL_CURRENT;
        Intent intent = new Intent(context, clz);
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(""), pushType);
        bundle.putInt(StringDecoder.decode(""), MSG_ID);
        bundle.putBoolean(StringDecoder.decode(""), true);
        intent.putExtras(bundle);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, pendingFlags);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, pendingFlags);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, pendingFlags);
        return pendingIntent;
    }

    /**
     * Same steps again, with its own route and requestCode.
     */
    public static PendingIntent createActivityIntent(Context context, String pushType, int MSG_ID, int requestCode) {
        Postcard jumpPostcard = ArouterNavigator.getInstance().build(StringDecoder.decode(""));
        PostcardChecker.complete(jumpPostcard);
        Class clz = jumpPostcard.getDestination();
        int pendingFlags = PendingIntent.FLAG_CANCEL_CURRENT;
        Intent jumpIntent = new Intent(context, clz);
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(""), pushType);
        bundle.putInt(StringDecoder.decode(""), MSG_ID);
        bundle.putBoolean(StringDecoder.decode(""), true);
        jumpIntent.putExtras(bundle);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, jumpIntent, pendingFlags);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, jumpIntent, pendingFlags);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, jumpIntent, pendingFlags);
        return pendingIntent;
    }

    /**
     * Same steps again; this variant also creates an activity PendingIntent, not a broadcast one.
     */
    public static PendingIntent createBroadcastIntent(Context context, String pushType, int MSG_ID, int requestCode) {
        Postcard pushPostcard = ArouterNavigator.getInstance().build(StringDecoder.decode(""));
        PostcardChecker.complete(pushPostcard);
        Class clz = pushPostcard.getDestination();
        int pendingFlags = PendingIntent.FLAG_CANCEL_CURRENT;
        Intent jumpIntent = new Intent(context, clz);
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(""), pushType);
        bundle.putInt(StringDecoder.decode(""), MSG_ID);
        bundle.putBoolean(StringDecoder.decode(""), true);
        jumpIntent.putExtras(bundle);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, jumpIntent, pendingFlags);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, jumpIntent, pendingFlags);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, jumpIntent, pendingFlags);
        return pendingIntent;
    }
}
