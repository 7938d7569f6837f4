/*
 * Elements are added, replaced and removed by number, and the selection methods read or change
 * which elements are chosen.
 */
package javax.microedition.lcdui;

/**
 * A list of elements of which one (EXCLUSIVE) or any number (MULTIPLE) can be selected.
 */
public interface Choice {

    int EXCLUSIVE = 1;

    int MULTIPLE = 2;

    int append(String stringPart, Image imagePart);

    void delete(int elementNum);

    void deleteAll();

    int getFitPolicy();

    Font getFont(int elementNum);

    Image getImage(int elementNum);

    int getSelectedFlags(boolean[] selectedArray_return);

    int getSelectedIndex();

    String getString(int elementNum);

    void insert(int elementNum, String stringPart, Image imagePart);

    boolean isSelected(int elementNum);

    void set(int elementNum, String stringPart, Image imagePart);

    void setFitPolicy(int fitPolicy);

    void setFont(int elementNum, Font font);

    /**
     * In RadioBoxGroup an array shorter than size() throws IllegalArgumentException, and only the
     * first true entry is selected, or the first element if none is true.
     */
    void setSelectedFlags(boolean[] selectedArray);

    void setSelectedIndex(int elementNum, boolean selected);

    int size();
}
