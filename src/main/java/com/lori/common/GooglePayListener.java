package com.lori.common;

/** Receives a Google Play purchase (signed data and its signature) for the game server to check. */
public interface GooglePayListener {

    boolean doGoogleCheck(String signedData, String signature);

}
