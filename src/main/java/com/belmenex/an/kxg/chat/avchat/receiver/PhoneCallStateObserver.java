package com.belmenex.an.kxg.chat.avchat.receiver;

import android.telephony.TelephonyManager;

/**
 * The state of the device's phone line, so an incoming IM call is turned away while the phone is
 * in use. It is told each phone-state change (TelephonyManager.EXTRA_STATE_* values).
 */
public class PhoneCallStateObserver {

    public enum PhoneCallStateEnum {
        IDLE, INCOMING_CALL, DIALING_OUT, DIALING_IN
    }

    private static final PhoneCallStateObserver INSTANCE = new PhoneCallStateObserver();
    /**
     * Starts IDLE, so the line counts as free until the first broadcast arrives.
     */
    private PhoneCallStateEnum phoneCallState = PhoneCallStateEnum.IDLE;

    public static PhoneCallStateObserver getInstance() {
        return INSTANCE;
    }

    public PhoneCallStateEnum getPhoneCallState() {
        return phoneCallState;
    }

    /**
     * Any other value, null included, keeps the previous state.
     */
    public void onCallStateChanged(String state) {
        if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            phoneCallState = PhoneCallStateEnum.IDLE;
        } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            phoneCallState = PhoneCallStateEnum.INCOMING_CALL;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            // OFFHOOK straight after RINGING means the phone call was answered. From any other
            // state it is an outgoing call.
            phoneCallState = phoneCallState == PhoneCallStateEnum.INCOMING_CALL
                    ? PhoneCallStateEnum.DIALING_IN : PhoneCallStateEnum.DIALING_OUT;
        }
    }
}
