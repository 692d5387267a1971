/*
 * Runnable that carries a target, an argument and a flag, so the work can be posted to a handler;
 * run casts target and argument according to kind.
 */
package app.exposure;

import android.content.Context;

import com.dradadex.xk.music.notification.TaggedHolder;

/**
 * kind 为 0 时把 holder 写入 TrackerHolder 的会话，否则交给 ExposureDispatcher 分发。
 */
public final class PostedTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;
    public final boolean flag;

    public PostedTask(int kind, Object target, Object argument, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                TrackerHolder owner = (TrackerHolder) target;
                TaggedHolder payload = (TaggedHolder) argument;
                // True stores the holder as the session's active holder and false as its pending
                // one; resume posts with false.
                if (flag) {
                    owner.session.activeHolder = payload;
                } else {
                    owner.session.pendingHolder = payload;
                }
                return;
            }
            // Any non-zero kind expects an ExposureDispatcher target and a Context argument; other
            // types throw ClassCastException when run.
            default: {
                ExposureDispatcher owner = (ExposureDispatcher) target;
                owner.dispatch((Context) argument, flag);
                return;
            }
        }
    }
}
