package models;

import app.channel.MovieDetailStateKey;

/**
 * Exposes a config key, a mutable count and a settable title.
 */
public interface Playback {
    MovieDetailStateKey getConfig();
    void setCount(int count);
    void setTitle(String title);
    int getCount();
}
