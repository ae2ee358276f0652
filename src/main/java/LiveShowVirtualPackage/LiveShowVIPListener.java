/*
 * Callbacks that a timeline listener must implement. Each callback gets the sending timeline as
 * its first argument, so one listener can serve several timelines, as PlaySceneBridgePanel does
 * when it moves between timelines. Of these callbacks, LiveShowVIP is shown sending three: object
 * added, object selection and scene bridge added. It calls them on the thread that triggers the
 * event, once per registered listener, in the order of registration.
 */
package LiveShowVirtualPackage;

import LiveShowObjectPackage.LiveShowObjectInterface;

import java.util.ArrayList;

/**
 * Listener of the events of a timeline (LiveShowVIP).
 */
public interface LiveShowVIPListener
{
    void eventVIPActive(LiveShowVIP p_LiveShowVIP, boolean p_Active);

    void eventVIPToFront(LiveShowVIP p_LiveShowVIP);

    void eventVIPTrackAdded(LiveShowVIP p_LiveShowVIP, LiveShowVIPTrack p_LiveShowVIPTrack);

    void eventVIPTrackRemoved(LiveShowVIP p_LiveShowVIP, LiveShowVIPTrack p_LiveShowVIPTrack);

    void eventVIPFrameMaxObjects(LiveShowVIP p_LiveShowVIP, long p_FrameMaxObjects);

    void eventVIPMaxFrame(LiveShowVIP p_LiveShowVIP, long p_FrameMax);

    void eventVIPFrameTime(LiveShowVIP p_LiveShowVIP, double p_FrameTime);

    void eventVIPClosing(LiveShowVIP p_LiveShowVIP);

    /**
     * Sent by LiveShowVIP.notifySceneBridgeAdded with the new bridge.
     */
    void eventVIPSceneBridgeAdded(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge);

    void eventVIPSceneBridgeRemoved(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge);

    void eventVIPSceneBridgesResorted(LiveShowVIP p_LiveShowVIP,
                                      LiveShowSceneBridge p_LiveShowSceneBridge,
                                      ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges);

    void eventVIPSceneBridgeCursorChanged(LiveShowVIP p_LiveShowVIP, boolean p_ActualPlaying, boolean p_ActualStopAtStart);

    void eventVIPSceneBridgeEditCursorChanged(LiveShowVIP p_LiveShowVIP);

    void eventVIPSceneBridgeStart(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_WillPlay);

    void eventVIPSceneBridgeEnd(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge);

    /**
     * Sent by LiveShowVIP.notifyObjectAdded, outside its listener lock, so an implementation may
     * block only its own work and not other registrations.
     */
    void eventVIPObjectAdded(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface);

    void eventVIPObjectRemoved(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface);

    void eventVIPObjectParamChanged(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface);

    void eventVIPObjectShowSettings(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface);

    /**
     * Sent by LiveShowVIP.notifyObjectSelection with the object passed to it.
     */
    void eventVIPObjectSelection(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface);

    void eventVIPEndOfAction(LiveShowVIP p_LiveShowVIP, LiveShowVIP p_ActorLiveShowVIP, boolean p_Success, int p_Action);

    void eventVIPEditModeOn(LiveShowVIP p_LiveShowVIP, boolean p_EditModeOn);

    void eventVIPCursorMode(LiveShowVIP p_LiveShowVIP, int p_EditMode);
}
