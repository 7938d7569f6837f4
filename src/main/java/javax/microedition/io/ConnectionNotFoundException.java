/*
 * An IOException whose message is the URL that could not be opened.
 */
package javax.microedition.io;

import java.io.IOException;

public class ConnectionNotFoundException extends IOException {

    public ConnectionNotFoundException(String url) {
        super(url);
    }

}
