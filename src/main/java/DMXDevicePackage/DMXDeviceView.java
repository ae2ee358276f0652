/*
 * Draws one device on a stage area as a rounded box with its name, and turns mouse input into
 * calls on the owning stage view. A press records the screen point and norm position; every drag
 * passes the total screen offset since the press to movePosition_DMXDeviceViews, and a release
 * without any drag asks the stage view to add or remove the device from the selection. Position is
 * held in unzoomed norm units, scaled by m_Zoom in getAbsoluteConstraints and applied by
 * refreshPosition. The stage view also drives the brush-stroke pair externalMouseEnter and
 * externalMouseReleased, and close detaches the name listener from the device.
 */
package DMXDevicePackage;

import NorneVia.LiveShowDMXStageView;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.beans.PropertyChangeListener;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * A device on a stage area. Its position and size are kept in norm units and shown multiplied by
 * the area's zoom. A click toggles the device's selection; a drag moves it, or all selected views
 * of the area when it is selected. A view whose device is filtered out is disabled and greyed.
 */
public class DMXDeviceView extends JComponent
{
    /**
     * Unzoomed size; at zoom 1.5 the view is 96 by 60 pixels.
     */
    public static final int         NORMWIDTH           = 64;
    public static final int         NORMHEIGHT          = 40;

    private static final Color      s_ColorFill         = new Color(60, 60, 60);
    private static final Color      s_ColorFillDisabled = new Color(35, 35, 35);
    private static final Color      s_ColorSelected     = new Color(255, 200, 0);

    private LiveShowDMXStageView    m_LiveShowDMXStageView;
    private DMXDevice               m_DMXDevice;
    private boolean                 m_Selected;
    private double                  m_Zoom;
    /**
     * Changed only by setNormPosition, which does not move the view until refreshPosition runs.
     */
    private int                     m_NormPositionX;
    private int                     m_NormPositionY;

    /**
     * Screen point and norm position at the mouse press, and whether the mouse moved since.
     */
    private Point                   m_PressPointOnScreen;
    /**
     * Fixed at the press, so each drag applies the whole offset to the start position instead of
     * adding up small steps.
     */
    private Point                   m_NormPosition_DragStart;
    private boolean                 m_Dragged;
    /**
     * Set while a brush stroke on the area has crossed this view.
     */
    private boolean                 m_ExternalMouseEntered;

    /**
     * Kept so that close removes the very instance that was registered.
     */
    private PropertyChangeListener  m_PropertyChangeListener;

    public DMXDeviceView(LiveShowDMXStageView p_LiveShowDMXStageView, DMXDevice p_DMXDevice)
    {
        m_LiveShowDMXStageView = p_LiveShowDMXStageView;
        m_DMXDevice = p_DMXDevice;
        initMembers();
        initComponents();
    }

    private void initMembers()
    {
        m_Selected = false;
        m_Zoom = 1.0;
        m_NormPositionX = 0;
        m_NormPositionY = 0;
        m_Dragged = false;
        m_ExternalMouseEntered = false;
        m_PropertyChangeListener = new PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                // A renamed device redraws with its new name.
                repaint();
            }
        };
    }

    private void initComponents()
    {
        setOpaque(false);
        // The text set here registers the view with the tooltip manager; the text actually shown
        // comes from getToolTipText(MouseEvent) below.
        setToolTipText(m_DMXDevice.getName());
        m_DMXDevice.addPropertyChangeListener(DMXDevice.PROPERTY_DMXDEVICENAME, m_PropertyChangeListener);

        MouseAdapter o_MouseAdapter = new MouseAdapter()
        {
            @Override
            public void mousePressed(MouseEvent p_MouseEvent)
            {
                // Returning here leaves m_PressPointOnScreen null, so drags and releases on a
                // disabled view, or with another button, do nothing.
                if (!isEnabled() || !SwingUtilities.isLeftMouseButton(p_MouseEvent)) return;
                // Screen coordinates are used because the view itself moves while dragging, which
                // would shift any coordinates taken relative to it.
                m_PressPointOnScreen = p_MouseEvent.getLocationOnScreen();
                m_NormPosition_DragStart = new Point(m_NormPositionX, m_NormPositionY);
                m_Dragged = false;
            }

            @Override
            public void mouseDragged(MouseEvent p_MouseEvent)
            {
                if (m_PressPointOnScreen == null) return;
                // Any drag event, even of one pixel, makes the release skip the selection toggle.
                m_Dragged = true;
                // For example, a press at screen (500, 300) and a mouse now at (520, 290) passes
                // 20 and -10 in screen pixels, along with the start norm position and whether all
                // selected views move.
                m_LiveShowDMXStageView.movePosition_DMXDeviceViews(DMXDeviceView.this, getSelected(), m_NormPosition_DragStart,
                                                                   p_MouseEvent.getXOnScreen() - m_PressPointOnScreen.x,
                                                                   p_MouseEvent.getYOnScreen() - m_PressPointOnScreen.y);
            }

            @Override
            public void mouseReleased(MouseEvent p_MouseEvent)
            {
                if (m_PressPointOnScreen == null) return;
                // Cleared so that motion after the release is ignored until the next press.
                m_PressPointOnScreen = null;
                if (m_Dragged) return;
                // The toggle goes through the stage view; m_Selected itself changes only when
                // setSelected is called.
                if (getSelected())
                {
                    m_LiveShowDMXStageView.removeSelectedDMXDevice(m_DMXDevice);
                }
                else
                {
                    m_LiveShowDMXStageView.addSelectedDMXDevice(m_DMXDevice);
                }
            }
        };
        addMouseListener(o_MouseAdapter);
        addMouseMotionListener(o_MouseAdapter);
    }

    public DMXDevice getDMXDevice()
    {
        return m_DMXDevice;
    }

    public boolean getSelected()
    {
        return m_Selected;
    }

    public void setSelected(boolean p_Selected)
    {
        m_Selected = p_Selected;
        repaint();
    }

    @Override
    public void setEnabled(boolean p_Enabled)
    {
        super.setEnabled(p_Enabled);
        repaint();
    }

    public void setZoom(double p_Zoom)
    {
        m_Zoom = p_Zoom;
        refreshPosition();
    }

    public AbsoluteConstraints getAbsoluteConstraints()
    {
        // The casts truncate: a norm x of 25 at zoom 1.5 becomes 37.
        return new AbsoluteConstraints((int)(m_NormPositionX * m_Zoom), (int)(m_NormPositionY * m_Zoom),
                                       (int)(NORMWIDTH * m_Zoom), (int)(NORMHEIGHT * m_Zoom));
    }

    public int getNormWidth()
    {
        return NORMWIDTH;
    }

    public int getNormHeight()
    {
        return NORMHEIGHT;
    }

    public int getNormPositionX()
    {
        return m_NormPositionX;
    }

    public int getNormPositionY()
    {
        return m_NormPositionY;
    }

    public void setNormPosition(int p_NormPositionX, int p_NormPositionY)
    {
        m_NormPositionX = p_NormPositionX;
        m_NormPositionY = p_NormPositionY;
    }

    /**
     * Places the view at its zoomed constraints in its parent's AbsoluteLayout.
     */
    public void refreshPosition()
    {
        AbsoluteConstraints o_AbsoluteConstraints = getAbsoluteConstraints();
        // setBounds moves the view at once; re-registering the constraints keeps it there when the
        // parent lays out again.
        setBounds(o_AbsoluteConstraints.x, o_AbsoluteConstraints.y, o_AbsoluteConstraints.width, o_AbsoluteConstraints.height);
        Container o_Parent = getParent();
        if (o_Parent == null) return;
        if (o_Parent.getLayout() instanceof AbsoluteLayout)
        {
            ((AbsoluteLayout)o_Parent.getLayout()).addLayoutComponent(this, o_AbsoluteConstraints);
        }
        o_Parent.revalidate();
        o_Parent.repaint();
    }

    /**
     * True the first time in a brush stroke that the stroke's segment from (p_X1, p_Y1) to
     * (p_X2, p_Y2), in the parent's coordinates, crosses this view.
     */
    public boolean externalMouseEnter(int p_X1, int p_Y1, int p_X2, int p_Y2)
    {
        if (m_ExternalMouseEntered) return false;
        // getBounds is in the parent's coordinates like the segment; testing the segment between
        // two mouse events, rather than a single point, catches a fast stroke that jumps over the
        // view.
        if (!new Line2D.Double(p_X1, p_Y1, p_X2, p_Y2).intersects(getBounds())) return false;
        m_ExternalMouseEntered = true;
        return true;
    }

    /**
     * Ends the brush stroke, so the next one can cross this view again.
     */
    public void externalMouseReleased(int p_X, int p_Y)
    {
        m_ExternalMouseEntered = false;
    }

    public void close()
    {
        m_DMXDevice.removePropertyChangeListener(DMXDevice.PROPERTY_DMXDEVICENAME, m_PropertyChangeListener);
    }

    @Override
    public String getToolTipText(MouseEvent p_MouseEvent)
    {
        // Built on each hover, so a rename shows at once.
        return m_DMXDevice.getName() + " - " + m_DMXDevice.getManufacturerName() + " " + m_DMXDevice.getDeviceTypeName();
    }

    @Override
    protected void paintComponent(Graphics p_Graphics)
    {
        // Drawing on a copy keeps the hint and stroke from reaching the caller's graphics; the
        // copy is disposed at the end.
        Graphics2D o_Graphics2D = (Graphics2D)p_Graphics.create();
        o_Graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int intWidth = getWidth();
        int intHeight = getHeight();
        int intArc = (int)(10 * m_Zoom);

        o_Graphics2D.setColor(isEnabled() ? s_ColorFill : s_ColorFillDisabled);
        o_Graphics2D.fillRoundRect(0, 0, intWidth - 1, intHeight - 1, intArc, intArc);
        if (m_Selected)
        {
            o_Graphics2D.setColor(s_ColorSelected);
            // The border widens with zoom but never falls below one pixel: zoom 0.3 gives max(1,
            // 0.6) = 1, and zoom 2 gives 4.
            o_Graphics2D.setStroke(new BasicStroke((float)Math.max(1.0, 2 * m_Zoom)));
        }
        else
        {
            o_Graphics2D.setColor(isEnabled() ? Color.LIGHT_GRAY : Color.DARK_GRAY);
        }
        // Inset by one pixel and shrunk by three, so the border stays inside the bounds.
        o_Graphics2D.drawRoundRect(1, 1, intWidth - 3, intHeight - 3, intArc, intArc);

        o_Graphics2D.setColor(isEnabled() ? Color.WHITE : Color.GRAY);
        // Font size is 10 at zoom 1 with a floor of 4: zoom 0.3 gives 4, and zoom 2 gives 20.
        o_Graphics2D.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, (int)Math.max(4.0, 10 * m_Zoom)));
        FontMetrics o_FontMetrics = o_Graphics2D.getFontMetrics();
        String stringName = m_DMXDevice.getName();
        // The name is centred; when it is wider than the box, x stays at 2 and the end is cut off.
        // The baseline centres the text vertically: a height of 40, ascent of 10 and descent of 3
        // give 23.
        o_Graphics2D.drawString(stringName, Math.max(2, (intWidth - o_FontMetrics.stringWidth(stringName)) / 2),
                                (intHeight + o_FontMetrics.getAscent() - o_FontMetrics.getDescent()) / 2);
        o_Graphics2D.dispose();
    }
}
