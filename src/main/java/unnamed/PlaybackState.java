/*
 * Declares the player's state as the rest of the app sees it. Getters report the current item,
 * index, timing, volume and status flags. Setters change one flag or setting per call, and stop is
 * the only command. Speed is read and written as an index.
 */
package unnamed;

/**
 * Playback state and settings. Queue and state are exposed as observable holders, while the rest
 * are plain getters and setters.
 */
public interface PlaybackState {
    AudioStore getCurrentItem();

    int getCurrentIndex();

    long getDurationMillis();

    long getPosition();

    MutableLiveBoolean getQueueFlow();

    int getRepeatCount();

    MutableLiveBoolean getStateFlow();

    int getVolume();

    boolean isEnded();

    boolean isLooping();

    boolean isMuted();

    boolean isPlaying();

    boolean isPrepared();

    boolean isBuffering();

    boolean isRepeating();

    boolean isSeeking();

    boolean isShuffle();

    boolean isStopped();

    /**
     * Item and index are set by separate calls, and nothing in the interface ties one to the
     * other, so a caller that moves to another item keeps both in step itself.
     */
    void setCurrentItem(AudioStore item);

    void setIndex(int index);

    void setLooping(boolean value);

    void setMuted(boolean value);

    void setPlaying(boolean value);

    void setPrepared(boolean value);

    void setRepeatCount(int value);

    void setRepeating(boolean value);

    void setShuffle(boolean value);

    void setVolume(int volume);

    void stop();

    String getTitle();

    boolean isReady();

    int getSpeedIndex();

    /**
     * Speed is read and written as an index, paired with getSpeedIndex, not as a rate value.
     */
    void setSpeedIndex(int index);
}
