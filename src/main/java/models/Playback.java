package models;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Exposes the shown list (config), a mutable count and a settable title.
 */
public interface Playback {
    StateFlow<List<?>> getConfig();
    void setCount(int count);
    void setTitle(String title);
    int getCount();
}
