/*
 * Turns requests into Messages queued on a given Looper and, on that looper's thread, dispatches
 * each message code to a matching method on a.h, reached through the r instance held in a. Senders
 * call one of the a(...) overloads, which put the argument in msg.obj and an optional Bundle in
 * the message data, and handleMessage reads them back with casts chosen by msg.what. Code 14 has a
 * second stage: if a.h.onMediaButtonEvent declines the key event, its key code is checked against
 * the action bits from a.k and routed to a single transport method.
 */
package android.support.v4.media.session;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.RatingCompat;
import android.view.KeyEvent;

/**
 * Every message is handled on the Looper passed to the constructor, so calls on a.h run on that
 * thread and not on the sender's.
 */
final class w extends Handler {
    /**
     * Read when each message is handled, so a.h and a.k are looked up at handling time, not at
     * send time.
     */
    final r a;

    public w(r session, Looper looper) {
        super(looper);
        a = session;
    }

    /**
     * The Bundle goes into the message data, which cases 2, 3, 13 and 18 read with getData().
     */
    public final void a(int i, Object obj, Bundle bundle) {
        Message obtainMessage = obtainMessage(i, obj);
        obtainMessage.setData(bundle);
        obtainMessage.sendToTarget();
    }

    public final void a(int what, Object obj) {
        obtainMessage(what, obj).sendToTarget();
    }

    @Override
    public final void handleMessage(Message msg) {
        // When a.h is null every message is dropped without effect, including codes 16 and 17.
        if (a.h != null) {
            switch (msg.what) {
                case 1:
                    a.h.onPlay();
                    return;
                case 2:
                    a.h.onPlayFromMediaId((String) msg.obj, msg.getData());
                    return;
                case 3:
                    a.h.onPlayFromSearch((String) msg.obj, msg.getData());
                    return;
                case 4:
                    a.h.onSkipToQueueItem(((Long) msg.obj).longValue());
                    return;
                case 5:
                    a.h.onPause();
                    return;
                case 6:
                    a.h.onStop();
                    return;
                case 7:
                    a.h.onSkipToNext();
                    return;
                case 8:
                    a.h.onSkipToPrevious();
                    return;
                case 9:
                    a.h.onFastForward();
                    return;
                case 10:
                    a.h.onRewind();
                    return;
                case 11:
                    a.h.onSeekTo(((Long) msg.obj).longValue());
                    return;
                case 12:
                    a.h.onSetRating((RatingCompat) msg.obj);
                    return;
                case 13:
                    a.h.onCustomAction((String) msg.obj, msg.getData());
                    return;
                case 14:
                    KeyEvent keyEvent = (KeyEvent) msg.obj;
                    Intent intent = new Intent("android.intent.action.MEDIA_BUTTON");
                    intent.putExtra("android.intent.extra.KEY_EVENT", keyEvent);
                    // Default key handling when the callback does not consume the media button event
                    if (!a.h.onMediaButtonEvent(intent) && keyEvent != null && keyEvent.getAction() == 0) {
                        long actions;
                        // With no a.k the mask is 0, so every bit test below fails and no default
                        // method is called.
                        if (a.k == null) {
                            actions = 0;
                        } else {
                            actions = a.k.getActions();
                        }
                        switch (keyEvent.getKeyCode()) {
                            case 79:
                            case 85:
                                // 516 tests bits 512 and 4, and 514 tests bits 512 and 2. Example:
                                // actions 4 with state 3 gives isPlaying true and canPause false,
                                // so nothing is called; the same actions with state 2 call onPlay.
                                boolean isPlaying = a.k != null && a.k.getState() == 3;
                                boolean canPlay = (516 & actions) != 0;
                                boolean canPause = (actions & 514) != 0;
                                if (isPlaying && canPause) {
                                    a.h.onPause();
                                    return;
                                } else if (!isPlaying && canPlay) {
                                    a.h.onPlay();
                                    return;
                                } else {
                                    return;
                                }
                            // Each remaining key code maps to one method guarded by its own bit,
                            // such as 32 for onSkipToNext; other codes are ignored.
                            case 86:
                                if ((actions & 1) != 0) {
                                    a.h.onStop();
                                    return;
                                }
                                return;
                            case 87:
                                if ((actions & 32) != 0) {
                                    a.h.onSkipToNext();
                                    return;
                                }
                                return;
                            case 88:
                                if ((actions & 16) != 0) {
                                    a.h.onSkipToPrevious();
                                    return;
                                }
                                return;
                            case 89:
                                if ((actions & 8) != 0) {
                                    a.h.onRewind();
                                    return;
                                }
                                return;
                            case 90:
                                if ((actions & 64) != 0) {
                                    a.h.onFastForward();
                                    return;
                                }
                                return;
                            case 126:
                                if ((actions & 4) != 0) {
                                    a.h.onPlay();
                                    return;
                                }
                                return;
                            case 127:
                                if ((actions & 2) != 0) {
                                    a.h.onPause();
                                    return;
                                }
                                return;
                            default:
                                return;
                        }
                    }
                    return;
                case 15:
                    // Fields a, b and c of u become the three onCommand arguments.
                    u command = (u) msg.obj;
                    a.h.onCommand(command.a, command.b, command.c);
                    return;
                case 16:
                    // Codes 16 and 17 pass the Integer in msg.obj and a fixed 0 to static methods
                    // on r, not to a.h.
                    r.access$2900(a, ((Integer) msg.obj).intValue(), 0);
                    return;
                case 17:
                    r.access$3000(a, ((Integer) msg.obj).intValue(), 0);
                    return;
                case 18:
                    a.h.onPlayFromUri((Uri) msg.obj, msg.getData());
                    return;
                default:
                    return;
            }
        }
    }
}
