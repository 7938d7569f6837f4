/*
 * Pairs a name ID and a palette ID, combined into one key, with an lcdui Image that is either set
 * directly or built from image and palette bytes.
 */
package com.hz.image;

import com.hz.common.Tool;
import com.hz.common.Utilities;

import javax.microedition.lcdui.Image;

public class GameImage {
    
    public GameImage(int imageNameID, int imagePalID) {
        key = Tool.setKeyXY(imageNameID, imagePalID);
    }
    
    public int getNameID() {
        return Tool.getXKey(key);
    }
    
    public int getPalID() {
        return Tool.getYKey(key);
    }
    
    /**
     * Compares only the combined key, so instances holding different or no images still match; a
     * null argument gives false.
     */
    public boolean isEquals(GameImage test_gi) {
        if ((test_gi != null) && (test_gi.key == key)) {
        	return true;
        }
        else {
        	return false;
        }
    }
    
    public void setImage(Image image) {
        this.image = image;
    }
    
    public Image getImage() {
        return image;
    }
    
    public void loadImage(byte[] imageData, byte[] palData) {
        image = Utilities.loadColorImage(imageData, palData);
    }
    
    int key;
    Image image;
}
