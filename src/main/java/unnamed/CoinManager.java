/*
 * Wraps the user service for coin and profile calls and turns UserEvent messages from the default
 * EventBus into calls on a CoinListener. The constructor registers the instance on the bus, and
 * the bus holds that reference until release unregisters it, so release must be called when the
 * owner is finished. Results reach the listener only through handleEvent.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoinManager {


    private CoinListener listener;
    private Context context;
    private IUserService userService;

    /**
     * Registers on the bus in the constructor, so events can be delivered as soon as the object
     * exists.
     */
    public CoinManager(Context context, CoinListener listeners1) {
        this.context = context;
        this.listener = listeners1;
        EventBus.getDefault().register(this);
        userService = ModuleService.getService(IUserService.class);
    }


    /**
     * 添加金币
     *
     * @param type   要添加积分类型
     * @param num    积分数量
     * @param remark 备注
     */
    public void addCoins(int type, int num, String remark) {
        userService.addCoin(type, num, remark, null);
    }

    /**
     * 从网络刷新用户信息
     */
    public void refreshUserInfo() {
        userService.getUserInfoFromNet(null);
    }

    /**
     * 减少金币
     *
     * @param type   减少金币类型
     * @param num    金币数量
     * @param remark 备注
     */
    public void subtractCoins(int type, int num, String remark) {
        userService.subtractCoin(type, num, remark);
    }

    /**
     * 释放
     */
    public void release() {
        // Pairs with the registration in the constructor; after this, handleEvent is no longer
        // called by the bus.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted UserEvent while the instance is
     * registered. Events are dropped when no listener was supplied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(UserEvent event) {
        if (event == null) {
            return;
        }
        if (listener == null) {
            return;
        }
        int what = event.getWhat();
        LogUtils.logd(null, StringDecoder.decode("") + what);
        // Each code expects a different payload from getData: codes 2, 12 and 22 a UserInfoBean,
        // 13 a String, and 23 none. Any other code is ignored.
        switch (what) {
            case 2:     //刷新用户数据事件
                UserInfoBean userInfoBean = (UserInfoBean) event.getData();
                listener.onUserInfoUpdated(userInfoBean);

                break;
            case 23:    //触发刷新用户签到数据事件
                listener.onSignDataRefresh();
                break;
            case 12:    //更新用户金币数据事件
                UserInfoBean userInfoBean_12 = (UserInfoBean) event.getData();
                // A coin update sends the award amount first and the user's total second.
                listener.onAwardCoin(userInfoBean_12.getAwardCoin());
                listener.onUserCoin(userInfoBean_12.getUserCoin());
                break;
            case 13:    //更新邀请好友事件
                String userInviteNum = (String) event.getData();
                listener.onInviteNumUpdated(userInviteNum);
                break;
            case 22:    //更新签到数据事件
                // The sign-data notice goes out before the coin total taken from the payload.
                listener.onSignDataUpdated();
                UserInfoBean userInfoBean_22 = (UserInfoBean) event.getData();
                listener.onUserCoin(userInfoBean_22.getUserCoin());
                break;
        }
    }
}
