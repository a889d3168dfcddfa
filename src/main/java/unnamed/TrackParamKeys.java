package unnamed;

/**
 * 埋点参数的keys
 */
public interface TrackParamKeys {
    /**
     * 自定义标签
     */
    interface Labels {
        //埋点自定义标签对应的参数key(label)
        String LABEL = StringDecoder.decode("");

        /**
         * 自定义标签的值
         */
        interface LabelValues {
            String VALUE = StringDecoder.decode("");
        }

    }

    /**
     * 用户自定义参数
     */
    interface Values {
        /**
         * 埋点的参数key(value)
         */
        String VALUE = StringDecoder.decode("");

        /**
         * 参数的详细描述
         */
        interface ValueDetails {
            /**
             * 参数的详细描述值
             */
            String DETAIL = StringDecoder.decode("");
        }
    }
}
