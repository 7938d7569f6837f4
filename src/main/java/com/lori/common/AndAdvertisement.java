package com.lori.common;

/** One stored login ad: image bytes, text, click URL, ad type, CP id and screen position. */
public class AndAdvertisement {

    public byte[] adImgData;
    public String adDesc;
    public String adUrl;
    public int adtype;
    public int adcpid;
    public int adscreen;

}
