/*
 * Integer codes for the three progress states of an action: none, running and done.
 */
package unnamed;

public interface ActionState {
    /**
     * 默认状态
     */
    int STATE_NONE = 0;

    /**
     * 正在进行中
     */
    int STATE_RUNNING = 1;

    /**
     * 已完成
     */
    int STATE_DONE = 2;
}
