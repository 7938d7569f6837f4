/*
 * Runs the identity-verification flow. A three-entry choice menu leads either to a status query or
 * to an identify UI that holds one Authentication instance. The open UI of type 174 carries that
 * instance, and doUploadIdentify reads its isUpdate flag to choose between two upload messages.
 * Each upload passes its message and the photo bytes to Photo.sendMessage and reads the returned
 * message as the reply. A successful modify upload resets the same instance, so the next upload
 * goes through the plain path with isModify set. Card types are byte indices shared by
 * identifyCard and getIdentifyTypeByIndex.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.ServerInfo;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class Authentication {

    /**
     * Menu command codes. handlerLockMenuAction maps 1 and 2 to opening the identify UI (without
     * and with isUpdate) and maps 3 to checkAut.
     */
    public static final int EVENT_AUTHENTICATION_TESTING = 1;
    public static final int EVENT_AUTHENTICATION_ALTER = 2;
    public static final int EVENT_AUTHENTICATION_CHECK = 3;

    /**
     * Card-type indices. Each one is also the position of its short label in identifyCard, and
     * getIdentifyTypeByIndex returns that same label in mini mode.
     */
    public static final byte IDENTIFICATION_CARD = 0;
    public static final byte CHINA_PASSPORT = 1;
    public static final byte FOREIGN_PASSPORT = 2;
    public static final byte MTP = 3;
    public static final byte HONGKONG_IDENTIFICATION_CARD = 4;
    public static final byte SOLDER_CERTIFICATE = 5;
    public static final byte STUDENT_CARD = 6;
    public static final String[] identifyCard = new String[]{"CMND", "Hộ chiếu VN", "Hộ chiếu nước ngoài", "MTPs", "CMND HK", "Chứng nhận sĩ quan", "Bằng cấp"};


    public static boolean isAuthenticationShow = false;

    public static String identifyId = "";
    public static String identifyEnddate = "";
    public static String selectName = "";
    /**
     * Card type chosen for upload. It is sent as the first byte of both upload messages and reset
     * to 0 after a successful modify step.
     */
    public byte selectindex = 0;
    public String cardNum;
    public String cardDate;
    /**
     * isUpdate picks the upload path in doUploadIdentify, where true means message 8. isModify is
     * sent as the last field of message 7 and is only set true after message 8 succeeds.
     */
    public boolean isUpdate;
    public boolean isModify;
    
    public static boolean isIdentifyLoad = false;
    public static boolean isIdenfityChange = false;
    
    public static boolean isChange = false;
    public static short type = 0;

    /**
     * Sends message 9 with a two-byte payload of the characters '0' and '1' and shows the reply's
     * string as an alert. Nothing happens without a logged-in player or when Photo.sendMessage
     * returns null.
     */
    public static void checkAut() {
        if (GameWorld.myPlayer != null) {
            Message sendMsg = new Message(9);
            byte[] extend = new byte[2];
            extend[0] = '0';
            extend[1] = '1';
            sendMsg = Photo.sendMessage(sendMsg, extend);
            if (sendMsg != null) {
                UIHandler.alertMessage(sendMsg.getString());
            }
        }
    }

    public static void createIdentifyChooiceMenu() {
        Vector ret_items = new Vector();
        Vector ret_cmds = new Vector();
        Vector ret_icons = new Vector();
        String title = GameText.getText(4);
        // The title row uses command -1, which matches no case in handlerLockMenuAction, so
        // picking it does nothing there.
        Tool.addChoiceMenu(ret_items, title, ret_cmds, -1);
        Tool.addChoiceMenu(ret_items, "Kiểm tra thông tin", ret_cmds, EVENT_AUTHENTICATION_TESTING, ret_icons, -1);
        Tool.addChoiceMenu(ret_items, "Sửa thông tin", ret_cmds, EVENT_AUTHENTICATION_ALTER, ret_icons, -1);
        Tool.addChoiceMenu(ret_items, "Check thông tin", ret_cmds, EVENT_AUTHENTICATION_CHECK, ret_icons, -1);
        UIHandler.createChoiceMenu(Tool.getStringArrayByVector(ret_items), ret_cmds, -1, UIAction.getUIActionInstance(), (short) 58, null);
    }

    /**
     * Each entry creates a fresh instance, so cardNum and cardDate start as null and no state
     * carries over from an earlier session.
     */
    public static void doEnterAuthentication(boolean isUpdate) {
        Authentication authentication = new Authentication();
        authentication.isUpdate = isUpdate;
        authentication.isModify = false;
        authentication.selectindex = 0;
        UIHandler.createIdentifyUI(authentication);
    }

    /**
     * Dispatches photo bytes to the Authentication held by the open UI of type 174. If the photo,
     * that UI, its UIObject or the held object is missing, nothing is sent. The cast assumes the
     * held object is an Authentication.
     */
    public static void doUploadIdentify(byte[] extend, byte type) {
        if (extend != null) {
            UIHandler ui = UIHandler.getUIByType(174);
            if (ui != null) {
                UIObject obj = ui.getUIObject();
                if (obj != null) {
                    Authentication auth = (Authentication) obj.object;
                    if (auth != null) {
                        if (auth.isUpdate) {
                            doUploadIdentifyPhotoModify(extend, type);
                        } else {
                            doUploadIdentifyPhoto(extend, type);
                        }
                    }
                }
            }
        }
    }

    /**
     * Plain upload. The fields go in this order: card type, number, date, photo type, photo
     * length, last login line id and isModify flag. Any exception while building, sending or
     * reading is caught, and the upload ends without a message.
     */
    public static void doUploadIdentifyPhoto(byte[] extend, byte type) {
        if (extend != null) {
            try {
                UIHandler ui = UIHandler.getUIByType(174);
                if (ui != null) {
                    UIObject obj = ui.getUIObject();
                    if (obj != null) {
                        Authentication auth = (Authentication) obj.object;
                        if (auth != null) {
                            Message sendMsg = new Message(7);
                            sendMsg.putByte(auth.selectindex);
                            sendMsg.putString(auth.cardNum);
                            sendMsg.putString(auth.cardDate);
                            sendMsg.putByte(type);
                            sendMsg.putInt(extend.length);
                            sendMsg.putShort(ServerInfo.lastLoginLineId);
                            sendMsg.putBoolean(auth.isModify);
                            sendMsg = Photo.sendMessage(sendMsg, extend);
                            if (sendMsg != null) {
                                // A negative reply byte shows the following error string. Zero
                                // closes every UI and confirms the submission. A positive byte
                                // leaves the UI open with no feedback.
                                byte result = sendMsg.getByte();
                                if (result < 0) {
                                    UIHandler.errorMessage(sendMsg.getString());
                                } else if (result == 0) {
                                    UIHandler.closeAllUI();
                                    UIHandler.alertMessage("Gửi xác thực thành công, chờ duyệt...");
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Modify upload, which runs only while isUpdate is true and a player exists. Under message 8
     * it sends the same first five fields as message 7, but no line id and no isModify flag.
     */
    public static void doUploadIdentifyPhotoModify(byte[] extend, byte type) {
        if (extend != null) {
            try {
                UIHandler ui = UIHandler.getUIByType(174);
                if (ui != null) {
                    UIObject obj = ui.getUIObject();
                    if (obj != null) {
                        Authentication auth = (Authentication) obj.object;
                        if (auth != null && auth.isUpdate) {
                            if (GameWorld.myPlayer != null) {
                                Message sendMsg = new Message(8);
                                sendMsg.putByte(auth.selectindex);
                                sendMsg.putString(auth.cardNum);
                                sendMsg.putString(auth.cardDate);
                                sendMsg.putByte(type);
                                sendMsg.putInt(extend.length);
                                sendMsg = Photo.sendMessage(sendMsg, extend);
                                if (sendMsg != null) {
                                    byte result = sendMsg.getByte();
                                    // On a negative result, all UI closes before the server's text
                                    // is shown, so the flow cannot continue.
                                    if (result < 0) {
                                        UIHandler.closeAllUI();
                                        UIHandler.alertMessage(sendMsg.getString());
                                    } else {
                                        String txt = "Hãy tiếp tục tải thông tin chứng nhận mới (Nếu không tải thông tin mới sẽ bảo lưu thông tin đã xác thực thành công.)";
                                        UIHandler.alertMessage(txt);
                                        // Any non-negative result moves this instance onto the
                                        // plain path. With isUpdate false, the next
                                        // doUploadIdentify call goes to doUploadIdentifyPhoto,
                                        // which sends isModify as true. The card fields are
                                        // cleared and the UI refreshed so new card data is
                                        // entered.
                                        auth.isUpdate = false;
                                        auth.isModify = true;
                                        auth.cardNum = "";
                                        auth.cardDate = "";
                                        auth.selectindex = 0;
                                        UIHandler.updateDataToIdentifyUI(ui);
                                    }
                                }
                            }
                        }

                    }
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Returns the short card label when isMini is true, otherwise a prompt line. For example, type
     * 5 with isMini true gives the same text as identifyCard[5]. Any type outside 0 to 6 returns
     * the empty string.
     */
    public static String getIdentifyTypeByIndex(short type, boolean isMini) {
        String msg = "";
        switch (type) {
            case IDENTIFICATION_CARD: {
                if (isMini) {
                    msg = "CMND";
                } else {
                    msg = "Nhắc: Hãy nhập CMND và chứng nhận có hiệu lực.";
                }
                break;
            }
            case SOLDER_CERTIFICATE: {
                if (isMini) {
                    msg = "Chứng nhận sĩ quan";
                } else {
                    msg = "Nhắc: Nhập chứng nhận sĩ quan có hiệu lực.";
                }
                break;
            }
            case STUDENT_CARD: {
                if (isMini) {
                    msg = "Bằng cấp";
                } else {
                    msg = "Nhắc: Nhập bằng cấp và chứng nhận có hiệu lực.";
                }
                break;
            }
            case CHINA_PASSPORT: {
                if (isMini) {
                    msg = "Hộ chiếu VN";
                } else {
                    msg = "Nhắc: Điền hộ chiếu và chứng nhận có hiệu lực.";
                }
                break;
            }
            case FOREIGN_PASSPORT: {
                if (isMini) {
                    msg = "Hộ chiếu nước ngoài";
                } else {
                    msg = "Nhắc: Điền hộ chiếu nước ngoài và chứng nhận có hiệu lực.";
                }
                break;
            }
            case MTP: {
                if (isMini) {
                    msg = "MTPs";
                } else {
                    msg = "Nhắc: Điền MTPs và chứng nhận có hiệu lực.";
                }
                break;
            }
            case HONGKONG_IDENTIFICATION_CARD: {
                if (isMini) {
                    msg = "CMND HK";
                } else {
                    msg = "Nhắc: Điền CMND HK và chứng nhận có hiệu lực";
                }
                break;
            }
        }
        return msg;
    }

    /**
     * Routes choice-menu commands. Commands other than the three event codes are ignored.
     */
    public static void handlerLockMenuAction(int cmd) {
        boolean isUpdate = false;
        switch (cmd) {
            case EVENT_AUTHENTICATION_TESTING:
            case EVENT_AUTHENTICATION_ALTER: {
                // Both entries share one branch, and only ALTER sets isUpdate, so TESTING opens
                // the UI on the plain upload path.
                if (cmd == EVENT_AUTHENTICATION_ALTER) {
                    isUpdate = true;
                }
                doEnterAuthentication(isUpdate);
                break;
            }
            case EVENT_AUTHENTICATION_CHECK: {
                checkAut();
                break;
            }
        }
    }
}
