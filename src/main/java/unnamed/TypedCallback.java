/*
 * Generic interface extending BaseCallback without adding any methods.
 */
package unnamed;

public interface TypedCallback<T> extends BaseCallback {
}
