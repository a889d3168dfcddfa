/*
 * A content handler factory that ignores the MIME type and creates a new handler on each call. The
 * handler's getContent ignores the connection and returns a new plain Object.
 */
package unnamed;

import java.net.ContentHandler;
import java.net.ContentHandlerFactory;
import java.net.URLConnection;

public class ContentHandlerProvider implements ContentHandlerFactory {
    @Override
    public ContentHandler createContentHandler(String mimeType) {
        return new EmptyContentHandler(this);
    }

    public class EmptyContentHandler extends ContentHandler {
        public EmptyContentHandler(ContentHandlerProvider provider) {
        }

        @Override
        public Object getContent(URLConnection connection) {
            return new Object();
        }
    }
}
