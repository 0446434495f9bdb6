/*
 * Reacts to telephony call states for QuranMp3Service. Ringing or off-hook pauses playback only if
 * it was playing, and idle then resumes from the service's playAyat and playFrom.
 */
package helper;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.renlanex.alquran_indonesia.QuranMp3Service;

/** Pauses the player during a call, and restarts the current ayat after it if the call interrupted it. */
public final class CallStateListener extends PhoneStateListener {
    public final QuranMp3Service service;
    /**
     * Set only when this listener did the pausing, so a call that begins while already paused
     * causes no restart when it ends.
     */
    public boolean interrupted;

    public CallStateListener(QuranMp3Service service) {
        this.service = service;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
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
