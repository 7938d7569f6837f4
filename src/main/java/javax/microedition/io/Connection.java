/*
 * The common type that every connection returned by Connector.open implements.
 */
package javax.microedition.io;

import java.io.IOException;

public interface Connection {

    void close() throws IOException;

}
