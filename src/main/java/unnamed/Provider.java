package unnamed;

/**
 * 提供者接口
 *
 * @param <T> 提供的对象类型
 */

public interface Provider<T> {

    /**
     * 获取实例
     * @return T
     */
    T get();

}
