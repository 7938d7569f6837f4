package javax.microedition.io.file;

import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.io.Connection;

public interface FileConnection extends Connection {

    boolean exists();

    boolean canWrite();

    void setReadable(boolean readable) throws IOException;

    void setWritable(boolean writable) throws IOException;

    boolean isDirectory();

    /** The names in the directory, without their path. */
    Enumeration list() throws IOException;

    void delete() throws IOException;

    void mkdir() throws IOException;

    /** True while a stream opened on the connection is not closed. */
    boolean isOpen();

}
