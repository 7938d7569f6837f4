package javax.microedition.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Request method and properties are set before the request goes out; getResponseCode and the
 * open stream methods send it.
 */
public interface HttpConnection extends Connection {

    String GET = "GET";
    String POST = "POST";

    int HTTP_OK = 200;
    int HTTP_MOVED_TEMP = 302;

    void setRequestMethod(String method) throws IOException;

    void setRequestProperty(String key, String value) throws IOException;

    int getResponseCode() throws IOException;

    String getHeaderField(String name) throws IOException;

    /** The Content-Type header, or null if the response has none. */
    String getType();

    InputStream openInputStream() throws IOException;

    OutputStream openOutputStream() throws IOException;

}
