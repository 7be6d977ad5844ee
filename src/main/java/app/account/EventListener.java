/*
 * Callback that receives an event name and a map of its data.
 */
package app.account;

import java.util.Map;

public interface EventListener {
    void onEvent(String event, Map data);
}
