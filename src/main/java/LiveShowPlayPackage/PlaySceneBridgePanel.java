/*
 * Draws, on a black strip, a marker and the name of each scene bridge of the timeline it listens
 * to, placed in proportion to the bridge's start frame within the end frame of the whole show.
 * setLiveShowVIP moves this panel's listener registration from the old timeline to the new one and
 * repaints. paintComponent reads the timeline's objects again on every paint, so the timeline
 * reference is the only state the panel keeps. Four timeline events ask for a repaint and the
 * others are ignored; only a timeline that is a LiveShowDMXVIP gets markers.
 */
package LiveShowPlayPackage;

import DMXVirtualPackage.LiveShowDMXVIP;

import LiveShowObjectPackage.LiveShowObjectInterface;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPListener;
import LiveShowVirtualPackage.LiveShowVIPTrack;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.ArrayList;
import javax.swing.JPanel;

/**
 * Thin strip that shows the scene bridges of the timeline, each as a marker with its name at the
 * place of its start frame within the whole show.
 */
public class PlaySceneBridgePanel extends JPanel implements LiveShowVIPListener
{
    /**
     * Marker width in pixels: the base and the height of the triangle, and the gap between the
     * line and the name. Half of it, 3 with integer division, centres the triangle on the line.
     */
    private static final int        s_MarkerWidth   = 6;
    private static final Color      s_ColorMarker   = new Color(255, 200, 0);

    /**
     * The timeline this panel is registered with as a listener; null until set, and while null
     * only the background is painted.
     */
    private LiveShowVIP             m_LiveShowVIP;

    public PlaySceneBridgePanel()
    {
        initMembers();
        initComponents();
    }

    private void initMembers()
    {
        m_LiveShowVIP = null;
    }

    private void initComponents()
    {
        setBackground(Color.BLACK);
        setMinimumSize(new Dimension(24, 20));
        setPreferredSize(new Dimension(24, 20));
    }

    /**
     * Listens to the new timeline instead of the old one; null is allowed.
     */
    public void setLiveShowVIP(LiveShowVIP p_LiveShowVIP)
    {
        // Same timeline again: there is no registration to move and no repaint is needed.
        if (m_LiveShowVIP == p_LiveShowVIP)
        {
            return;
        }
        // Unregisters from the old timeline first, otherwise it would go on sending its events to
        // this panel.
        if (m_LiveShowVIP != null)
        {
            m_LiveShowVIP.removeLiveShowVIPListener(this);
        }
        m_LiveShowVIP = p_LiveShowVIP;
        if (m_LiveShowVIP != null)
        {
            m_LiveShowVIP.addLiveShowVIPListener(this);
        }
        repaint();
    }

    @Override
    protected void paintComponent(Graphics p_Graphics)
    {
        super.paintComponent(p_Graphics);
        // instanceof is false for null as well, so a missing timeline, or one that is not a
        // LiveShowDMXVIP, leaves just the black background.
        if (!(m_LiveShowVIP instanceof LiveShowDMXVIP))
        {
            return;
        }
        LiveShowDMXVIP o_LiveShowDMXVIP = (LiveShowDMXVIP) m_LiveShowVIP;

        // Largest end frame (start plus length) over all objects, not only over bridges, so the
        // strip spans the whole show. For example, objects ending at 500 and 1200 give 1200; a
        // bridge has length 0, so its end is its start.
        long longFrameTotal = 0;
        ArrayList<LiveShowSceneBridge> o_LiveShowSceneBridges = new ArrayList<>();
        for (int intObject = 0; intObject < o_LiveShowDMXVIP.getLiveShowObjectInterfaceCount(); intObject++)
        {
            LiveShowObjectInterface o_LiveShowObjectInterface = o_LiveShowDMXVIP.getLiveShowObjectInterface(intObject);
            if (o_LiveShowObjectInterface == null)
            {
                continue;
            }
            longFrameTotal = Math.max(longFrameTotal,
                                      o_LiveShowObjectInterface.getFrameStart() + o_LiveShowObjectInterface.getFrameLength());
            if (o_LiveShowObjectInterface instanceof LiveShowSceneBridge)
            {
                o_LiveShowSceneBridges.add((LiveShowSceneBridge) o_LiveShowObjectInterface);
            }
        }

        int intWidth = getWidth();
        int intHeight = getHeight();
        FontMetrics o_FontMetrics = p_Graphics.getFontMetrics();
        p_Graphics.setColor(s_ColorMarker);
        for (LiveShowSceneBridge o_LiveShowSceneBridge : o_LiveShowSceneBridges)
        {
            int intX = 0;
            if (longFrameTotal > 0)
            {
                // Multiplies before dividing, in long, so small starts are not cut to 0. For
                // example, start 300, width 600 and total 1200 give x 150. With a total of 0 every
                // marker stays at x 0.
                intX = (int) (o_LiveShowSceneBridge.getFrameStart() * intWidth / longFrameTotal);
            }
            // Keeps x on a visible column: a bridge at the very end (start equal to the total)
            // would give x equal to the width, one pixel past the edge; a negative start gives 0.
            intX = Math.max(0, Math.min(intWidth - 1, intX));

            // a small triangle pointing down, and a line below it
            int intLeft = Math.max(0, Math.min(intWidth - s_MarkerWidth, intX - s_MarkerWidth / 2));
            // Triangle with its base along the top edge from intLeft to intLeft plus 6 and its tip
            // 6 pixels down. intLeft keeps the whole triangle inside the strip, so near an edge
            // the tip leaves the line: x 1 gives intLeft 0 and the tip at 3.
            p_Graphics.fillPolygon(new int[] { intLeft, intLeft + s_MarkerWidth, intLeft + s_MarkerWidth / 2 },
                                   new int[] { 0, 0, s_MarkerWidth },
                                   3);
            // Vertical line over the full height at the bridge's exact position.
            p_Graphics.drawLine(intX, 0, intX, intHeight - 1);

            // the name right of the marker, or left of it when it does not fit
            String stringName = o_LiveShowSceneBridge.getName();
            // getName never returns null here, because the LiveShowObject constructor turns a null
            // name into an empty one.
            int intTextWidth = o_FontMetrics.stringWidth(stringName);
            int intTextX = intX + s_MarkerWidth;
            // A name that would run past the right edge goes left of the line instead. For
            // example, width 600, x 590 and text width 40: 596 plus 40 exceeds 600, so the text
            // starts at 590 minus 6 minus 40, which is 544. Clamping at 0 lets a very wide name
            // overlap the line rather than start off-screen.
            if (intTextX + intTextWidth > intWidth)
            {
                intTextX = Math.max(0, intX - s_MarkerWidth - intTextWidth);
            }
            // Baseline that centres the text vertically. For example, height 20, ascent 12 and
            // descent 3 give (20 + 12 - 3) / 2, which is 14.
            int intTextY = (intHeight + o_FontMetrics.getAscent() - o_FontMetrics.getDescent()) / 2;
            p_Graphics.drawString(stringName, intTextX, intTextY);
        }
    }

    /**
     * Adding, removing or resorting a bridge and adding an object can move, add or drop a marker
     * or change the total, so each of these four events asks for a repaint.
     */
    @Override
    public void eventVIPSceneBridgeAdded(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge)
    {
        repaint();
    }

    @Override
    public void eventVIPSceneBridgeRemoved(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge)
    {
        repaint();
    }

    @Override
    public void eventVIPSceneBridgesResorted(LiveShowVIP p_LiveShowVIP,
                                             LiveShowSceneBridge p_LiveShowSceneBridge,
                                             ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges)
    {
        repaint();
    }

    @Override
    public void eventVIPObjectAdded(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
    {
        repaint();
    }

    /**
     * The remaining events are ignored; apart from the four above, only Swing's own repaints
     * redraw the strip.
     */
    @Override
    public void eventVIPActive(LiveShowVIP p_LiveShowVIP, boolean p_Active)
    {
    }

    @Override
    public void eventVIPToFront(LiveShowVIP p_LiveShowVIP)
    {
    }

    @Override
    public void eventVIPTrackAdded(LiveShowVIP p_LiveShowVIP, LiveShowVIPTrack p_LiveShowVIPTrack)
    {
    }

    @Override
    public void eventVIPTrackRemoved(LiveShowVIP p_LiveShowVIP, LiveShowVIPTrack p_LiveShowVIPTrack)
    {
    }

    @Override
    public void eventVIPFrameMaxObjects(LiveShowVIP p_LiveShowVIP, long p_FrameMaxObjects)
    {
    }

    @Override
    public void eventVIPMaxFrame(LiveShowVIP p_LiveShowVIP, long p_FrameMax)
    {
    }

    @Override
    public void eventVIPFrameTime(LiveShowVIP p_LiveShowVIP, double p_FrameTime)
    {
    }

    @Override
    public void eventVIPClosing(LiveShowVIP p_LiveShowVIP)
    {
    }

    @Override
    public void eventVIPSceneBridgeCursorChanged(LiveShowVIP p_LiveShowVIP, boolean p_ActualPlaying, boolean p_ActualStopAtStart)
    {
    }

    @Override
    public void eventVIPSceneBridgeEditCursorChanged(LiveShowVIP p_LiveShowVIP)
    {
    }

    @Override
    public void eventVIPSceneBridgeStart(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_WillPlay)
    {
    }

    @Override
    public void eventVIPSceneBridgeEnd(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge)
    {
    }

    @Override
    public void eventVIPObjectRemoved(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
    {
    }

    @Override
    public void eventVIPObjectParamChanged(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
    {
    }

    @Override
    public void eventVIPObjectShowSettings(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
    {
    }

    @Override
    public void eventVIPObjectSelection(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
    {
    }

    @Override
    public void eventVIPEndOfAction(LiveShowVIP p_LiveShowVIP, LiveShowVIP p_ActorLiveShowVIP, boolean p_Success, int p_Action)
    {
    }

    @Override
    public void eventVIPEditModeOn(LiveShowVIP p_LiveShowVIP, boolean p_EditModeOn)
    {
    }

    @Override
    public void eventVIPCursorMode(LiveShowVIP p_LiveShowVIP, int p_EditMode)
    {
    }
}
