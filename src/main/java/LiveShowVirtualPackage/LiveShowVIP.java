package LiveShowVirtualPackage;

import LiveShowObjectPackage.LiveShowObjectInterface;

import java.util.ArrayList;
import javax.swing.JPanel;

/**
 * Base of the timeline: its listeners, its frame time and its edit mode.
 */
public class LiveShowVIP extends JPanel
{
    /**
     * Milliseconds per frame: 25 frames a second.
     */
    private static final double             s_FrameTime = 40.0;

    /**
     * Every read and write of this list holds m_SyncLiveShowVIPListeners.
     */
    private ArrayList<LiveShowVIPListener>  m_LiveShowVIPListeners;
    /**
     * A private lock, so code outside this class can never hold it.
     */
    private final Object                    m_SyncLiveShowVIPListeners = new Object();
    private boolean                         m_EditModeOn;

    public LiveShowVIP()
    {
        initMembers();
    }

    private void initMembers()
    {
        m_LiveShowVIPListeners = new ArrayList<>();
        // A new timeline starts in edit mode.
        m_EditModeOn = true;
    }

    /**
     * True while the timeline is being edited, not played.
     */
    public boolean getEditModeOn()
    {
        return m_EditModeOn;
    }

    /**
     * Milliseconds per frame.
     */
    public static double getFRAMETIME()
    {
        return s_FrameTime;
    }

    /**
     * Adds each listener once; null is ignored.
     */
    public void addLiveShowVIPListener(LiveShowVIPListener p_LiveShowVIPListener)
    {
        if (p_LiveShowVIPListener == null)
        {
            return;
        }
        synchronized (m_SyncLiveShowVIPListeners)
        {
            // contains compares with equals, so a listener equal to one already held is not added.
            if (!m_LiveShowVIPListeners.contains(p_LiveShowVIPListener))
            {
                m_LiveShowVIPListeners.add(p_LiveShowVIPListener);
            }
        }
    }

    public void removeLiveShowVIPListener(LiveShowVIPListener p_LiveShowVIPListener)
    {
        if (p_LiveShowVIPListener == null)
        {
            return;
        }
        synchronized (m_SyncLiveShowVIPListeners)
        {
            // Removes the first equal entry. Since add keeps at most one, that entry is the only
            // one.
            m_LiveShowVIPListeners.remove(p_LiveShowVIPListener);
        }
    }

    protected void notifyObjectAdded(LiveShowObjectInterface p_LiveShowObjectInterface)
    {
        // Listeners are called in the order they were added.
        for (LiveShowVIPListener o_LiveShowVIPListener : copyListeners())
        {
            o_LiveShowVIPListener.eventVIPObjectAdded(this, p_LiveShowObjectInterface);
        }
    }

    protected void notifyObjectSelection(LiveShowObjectInterface p_LiveShowObjectInterface)
    {
        for (LiveShowVIPListener o_LiveShowVIPListener : copyListeners())
        {
            o_LiveShowVIPListener.eventVIPObjectSelection(this, p_LiveShowObjectInterface);
        }
    }

    protected void notifySceneBridgeAdded(LiveShowSceneBridge p_LiveShowSceneBridge)
    {
        for (LiveShowVIPListener o_LiveShowVIPListener : copyListeners())
        {
            o_LiveShowVIPListener.eventVIPSceneBridgeAdded(this, p_LiveShowSceneBridge);
        }
    }

    /**
     * The listeners are called on this copy outside the lock, so a listener may add or remove
     * listeners while it is called.
     */
    private ArrayList<LiveShowVIPListener> copyListeners()
    {
        synchronized (m_SyncLiveShowVIPListeners)
        {
            return new ArrayList<>(m_LiveShowVIPListeners);
        }
    }
}
