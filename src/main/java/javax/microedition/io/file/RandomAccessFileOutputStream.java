package javax.microedition.io.file;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Writes through to the file from its current position; closing the stream closes the file.
 */
public class RandomAccessFileOutputStream extends OutputStream {

    private final RandomAccessFile raf;

    public RandomAccessFileOutputStream(RandomAccessFile raf) {
        this.raf = raf;
    }

    public void write(int b) throws IOException {
        raf.write(b);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        raf.write(b, off, len);
    }

    public void close() throws IOException {
        raf.close();
    }

}
