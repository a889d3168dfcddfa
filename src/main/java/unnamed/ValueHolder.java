/*
 * Wraps one Config in a public field that callers may reassign.
 */
package unnamed;

public class ValueHolder {

    public Config data;

    public ValueHolder(Config config){
        this.data = config;
    }

}
