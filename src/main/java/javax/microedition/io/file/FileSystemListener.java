/*
 * A marker type with no methods, so implementing it requires nothing.
 */
package javax.microedition.io.file;

public interface FileSystemListener {

}
