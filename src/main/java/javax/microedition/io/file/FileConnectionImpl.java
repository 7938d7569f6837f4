package javax.microedition.io.file;

import android.os.StatFs;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Vector;

public class FileConnectionImpl implements FileConnection {

    File file;
    String url;
    InputStream is;
    DataInputStream dis;
    OutputStream os;
    DataOutputStream dos;

    public FileConnectionImpl(String url, int mode) {
        this.url = url;
        // Same file seperator as Linux, OK
        file = new File(url.substring("file://".length()));
    }

    /**
     * Queries the file system that holds the containing directory. The block count and block size
     * are widened to long before multiplying, so large volumes do not overflow int.
     */
    public long availableSize() {
        StatFs stat = new StatFs(this.getPath());
        return (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
    }

    public boolean canRead() {
        return file.canRead();
    }

    public boolean canWrite() {
        return file.canWrite();
    }

    /**
     * Wrappers are closed before the raw streams, and each field is nulled after its close, so
     * isOpen turns false and a second call does nothing. If one close throws, the streams after it
     * stay open and their fields stay set.
     */
    public void close() throws IOException {
        if (dos != null) {
            dos.close();
            dos = null;
        }
        if (dis != null) {
            dis.close();
            dis = null;
        }
        if (os != null) {
            os.close();
            os = null;
        }
        if (is != null) {
            is.close();
            is = null;
        }
    }

    public void create() throws IOException {
        // The boolean result of createNewFile is ignored, so creating a file that already exists
        // completes without error.
        file.createNewFile();
    }

    public void delete() throws IOException {
        // File.delete reports failure by returning false, for example for a missing file or a
        // non-empty directory; that result becomes an IOException naming the path.
        if (!file.delete()) {
            throw new IOException("Unable to delete " + file.getPath());
        }
    }

    public long directorySize(boolean includeSubDirs) throws IOException {
        return 0;
    }

    public boolean exists() {
        return file.exists();
    }

    public long fileSize() throws IOException {
        return file.length();
    }

    public String getName() {
        String name = file.getName();
        int separatorPosition = name.lastIndexOf('/');
        if (separatorPosition != -1) {
            name = name.substring(separatorPosition);
        }
        return name;
    }

    /**
     * Returns the part of the path before its last '/', which is the containing directory:
     * "/sdcard/a/b.txt" gives "/sdcard/a". A path with no '/' is returned whole.
     */
    public String getPath() {
        String path = file.getPath();
        int separatorPosition = path.lastIndexOf('/');
        if (separatorPosition != -1) {
            path = path.substring(0, separatorPosition);
        }
        return path;
    }

    public String getURL() {
        return this.url;
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    public boolean isHidden() {
        return file.isHidden();
    }

    public boolean isOpen() {
        // True while any of the four stream fields is set; close clears them all.
        return ((dis != null) || (dos != null) || (is != null) || (os != null)) ? true : false;
    }

    public long lastModified() {
        return file.lastModified();
    }

    public Enumeration list() throws IOException {
        // File.list returns null when the path is not a directory or cannot be read, and that case
        // is reported as an IOException. The entries are bare names, not full paths.
        String[] strings = file.list();
        if (strings == null) {
            throw new IOException("Not a readable directory: " + file.getPath());
        }
        Vector filenames = new Vector(strings.length);
        for (int i = 0; i < strings.length; i++) {
            filenames.addElement(strings[i]);
        }
        return filenames.elements();
    }

    public Enumeration list(String filter, boolean includeHidden) throws IOException {
        return null;
    }

    public void mkdir() throws IOException {
        file.mkdir();
    }

    public DataInputStream openDataInputStream() throws IOException {
        // Both the wrapper and the stream beneath it (stored by openInputStream) are kept, so
        // close releases each. Opening again overwrites the earlier references.
        dis = new DataInputStream(openInputStream());
        return dis;
    }

    public DataOutputStream openDataOutputStream() throws IOException {
        dos = new DataOutputStream(openOutputStream());
        return dos;
    }

    public InputStream openInputStream() throws IOException {
        is = new FileInputStream(file);
        return is;
    }

    public OutputStream openOutputStream() throws IOException {
        os = new FileOutputStream(file);
        return os;
    }

    public OutputStream openOutputStream(long byteOffset) throws IOException {
        // Mode "rw" creates the file if it is missing and does not truncate it. Writing starts at
        // byteOffset, and bytes outside the written region are kept.
        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        raf.seek(byteOffset);
        os = new RandomAccessFileOutputStream(raf);
        return os;
    }

    public void rename(String newname) throws IOException {
        // The new name is resolved in the current containing directory. Only a successful renameTo
        // updates file and url; on failure nothing changes and no exception is raised.
        File f = new File(this.getPath(), newname);
        if (file.renameTo(f)) {
            file = f;
            url = "file://" + f.getPath();
        }
    }

    public void setFileConnection(String filename) throws IOException {
    }

    public void setHidden(boolean hidden) throws IOException {
    }

    public void setReadable(boolean readable) throws IOException {
        // TODO
    }

    public void setWritable(boolean writable) throws IOException {
        // TODO
    }

    public long totalSize() {
        return 0;
    }

    public void truncate(long byteOffset) throws IOException {
    }

    public long usedSize() {
        return 0;
    }

}
