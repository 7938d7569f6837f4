package com.lori.common;

/** Receives the JPEG bytes of a photo taken with the camera. */
public interface CameraListener {

    boolean onPhotoBack(byte[] data);

}
