// Stand-in for LrcView's lyrics-loading task: loads the given main and second-language LRC text into the view.
package lyrics;

import me.wcy.lrcview.LrcView;

public final class LrcLoadTask implements Runnable {

    public final LrcView view;
    public final String mainLrcText;
    public final String secondLrcText;
    /** Which loading job this is; 2, the only one used, loads text that is already in hand. */
    public final int kind;

    public LrcLoadTask(LrcView view, String mainLrcText, String secondLrcText, int kind) {
        this.view = view;
        this.mainLrcText = mainLrcText;
        this.secondLrcText = secondLrcText;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.loadLrc(mainLrcText, secondLrcText);
    }
}
