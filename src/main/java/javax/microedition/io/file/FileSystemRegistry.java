/*
 * Lists the platform's file system roots as trimmed path strings in an Enumeration; the listener
 * methods register nothing and return false.
 */
package javax.microedition.io.file;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

public class FileSystemRegistry {

	public static boolean addFileSystemListener(FileSystemListener listener) {
		return false;

	}

	public static java.util.Enumeration listRoots() {
		// Returned as null when File.listRoots yields no array, or when the call throws a
		// SecurityException.
		Enumeration roots = null;
        File[] files;
        try {
            files = File.listRoots();
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        }
        if (files != null) {
			Vector vector = new Vector();
			for (int i = 0; i < files.length; i++) {
				String filename = files[i].getPath();
				if (filename != null) {
					vector.addElement(filename.trim());
				}
			}
			roots = vector.elements();
		}
		return roots;
	}

	public static boolean removeFileSystemListener(FileSystemListener listener) {
		return false;
	}

}
