// Stand-in for the Egret native runtime's launcher interface: only the page-call interface that
// the screens register. No engine runs here.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {

    /** A native handler that the game page calls by name with one string. */
    interface INativeInterface {
        void callback(String message);
    }
}
