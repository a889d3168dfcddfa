package unnamed;

/**
 * 定义了可取消操作的行为
 */
public interface Cancellable {

    void reset();

    /**
     * 取消操作
     * @param reason 取消原因
     */
    void cancel(String reason);
}
