// Stand-in for PianoView's keyboard table (com.oblabex.pianoview): the white and the black keys of each group, in order.
package piano;

import java.util.ArrayList;

public class PlaybackQueue {
    public final ArrayList<PlaybackEntry[]> whiteKeys = new ArrayList<>();
    public final ArrayList<PlaybackEntry[]> blackKeys = new ArrayList<>();

    /** The 88 keys: group 0 holds A0, A#0 and B0, groups 1 to 7 hold full octaves, group 8 holds C8. */
    public static PlaybackQueue standard() {
        PlaybackQueue queue = new PlaybackQueue();
        int[] whiteSteps = {0, 2, 4, 5, 7, 9, 11};
        int[] blackSteps = {1, 3, 6, 8, 10};
        queue.whiteKeys.add(new PlaybackEntry[]{
                new PlaybackEntry(PianoKeyType.WHITE, 0, 0, 21, 0),
                new PlaybackEntry(PianoKeyType.WHITE, 0, 1, 23, 0)});
        queue.blackKeys.add(new PlaybackEntry[]{new PlaybackEntry(PianoKeyType.BLACK, 0, 0, 22, 0)});
        for (int group = 1; group <= 7; group++) {
            int c = 24 + (group - 1) * 12;
            PlaybackEntry[] white = new PlaybackEntry[7];
            for (int i = 0; i < 7; i++) {
                white[i] = new PlaybackEntry(PianoKeyType.WHITE, group, i, c + whiteSteps[i], 0);
            }
            PlaybackEntry[] black = new PlaybackEntry[5];
            for (int i = 0; i < 5; i++) {
                black[i] = new PlaybackEntry(PianoKeyType.BLACK, group, i, c + blackSteps[i], 0);
            }
            queue.whiteKeys.add(white);
            queue.blackKeys.add(black);
        }
        queue.whiteKeys.add(new PlaybackEntry[]{new PlaybackEntry(PianoKeyType.WHITE, 8, 0, 108, 0)});
        queue.blackKeys.add(new PlaybackEntry[0]);
        return queue;
    }
}
