// Stands in for DSBridge's CompletionHandler (wendu.dsbridge, not served by any registry): how a bridge method answers the page.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void progress(T value);
}
