package helper;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.renlanex.alquran_indonesia.QuranMp3Service;

/**
 * Pauses the player while a call rings or is answered, and starts the current ayat again when
 * the call ends, but only if the call interrupted playback.
 */
public final class CallStateListener extends PhoneStateListener {
    public final QuranMp3Service service;
    public boolean interrupted;

    public CallStateListener(QuranMp3Service service) {
        this.service = service;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
            // Answering a ringing call reports OFFHOOK after RINGING; the first pause is kept.
            if (service.playing) {
                service.pausePlayback();
                interrupted = true;
            }
        } else if (state == TelephonyManager.CALL_STATE_IDLE && interrupted) {
            interrupted = false;
            service.startPlayback(service.playAyat, service.playFrom);
        }
    }
}
