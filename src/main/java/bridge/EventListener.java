/*
 * Callback contract that receives routes paired with video items, a click handler and a media
 * module callback.
 */
package bridge;

import viewmodels.Clickable;
import viewmodels.MediaModule;
import viewmodels.VideoItem;

public interface EventListener {
    void addRoute(String route, VideoItem item);

    void setHandler(Clickable handler);

    void setCallback(MediaModule callback);
}
