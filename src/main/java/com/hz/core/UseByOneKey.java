/*
 * Asks the player for a quantity through a game form and returns it when it lies between 1 and 99.
 * It returns 0 when a form is already open, no reply arrives, or the input is invalid.
 */
package com.hz.core;

import com.hz.main.GameForm;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

public class UseByOneKey {
    public static int creatInputNumUI() {
        int usenum = 0;
        if (GameForm.currentForm != null) {
            return 0;
        }
        Message message = GameForm.waitForGameForm(GameForm.createUseByOneKayForm());
        if (message == null) {
            return 0;
        }
        String useNum = message.getString();
        try {
            usenum = Integer.parseInt(useNum);
            // For example, "100" or "abc" shows an alert and yields 0.
            if (usenum <= 99 && usenum > 0) {
                return usenum;
            }
            UIHandler.alertMessage("Nh\u1eadp s\u1ed1 1-99");
            return 0;
        } catch (Exception e) {
            UIHandler.alertMessage("Nh\u1eadp s\u1ed1 1-99");
            return 0;
        }
    }
}
