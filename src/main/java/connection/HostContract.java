package connection;

import dialog.ActivityHost;

/**
 * The home page's side of the permission flow: the home page asks for its permissions through
 * ConnectDialog as the other pages do, so it is an ActivityHost with the same three calls.
 */
public interface HostContract extends ActivityHost {
}
