/*
 * A fixed 16 x 16 grip label that resizes the window holding it while the left mouse button drags
 * it. A left press stores the pointer's screen position and the window size, and each drag event
 * and the final release set the size to that stored size plus the pointer offset, raised to at
 * least 100 and to the window's own minimum. The window field doubles as the drag flag: a left
 * press inside a window sets it, a left release clears it, and resizeWindow does nothing while it
 * is null.
 */
package ToolsGraphics;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Small grip for the bottom right corner of a window. Dragging it with the left mouse button
 * resizes the window that holds it by the pointer movement since the press, never below the
 * window's minimum size or 100 x 100.
 */
public class JLabel_ResizeFrame extends JLabel
{
    /**
     * Applied as preferred, minimum and maximum size, so layouts keep the grip square; the painted
     * lines reach 12 pixels in from the corner and fit inside it.
     */
    private static final int s_GripSize = 16;
    private static final int s_MinimumWindowSize = 100;
    
    /**
     * Window being resized; null while no drag is running.
     */
    private Window  m_Window;
    /**
     * Screen coordinates do not shift when the window, and this label with it, changes size, so
     * the offset from the press stays right during the whole drag.
     */
    private int     m_PressXOnScreen;
    private int     m_PressYOnScreen;
    /**
     * Size at the press; each drag event adds the total offset to these rather than to the current
     * size, so successive events do not add up.
     */
    private int     m_PressWidth;
    private int     m_PressHeight;
    
    public JLabel_ResizeFrame()
    {
        super();
        initMembers();
        initComponents();
    }
    
    private void initMembers()
    {
        m_Window = null;
        m_PressXOnScreen = 0;
        m_PressYOnScreen = 0;
        m_PressWidth = 0;
        m_PressHeight = 0;
    }
    
    private void initComponents()
    {
        Dimension o_Dimension = new Dimension(s_GripSize, s_GripSize);
        setPreferredSize(o_Dimension);
        setMinimumSize(o_Dimension);
        setMaximumSize(o_Dimension);
        setCursor(Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR));
        
        MouseAdapter o_MouseAdapter = new MouseAdapter()
        {
            @Override
            public void mousePressed(MouseEvent p_MouseEvent)
            {
                startResize(p_MouseEvent);
            }
            
            @Override
            public void mouseDragged(MouseEvent p_MouseEvent)
            {
                resizeWindow(p_MouseEvent);
            }
            
            @Override
            public void mouseReleased(MouseEvent p_MouseEvent)
            {
                if (SwingUtilities.isLeftMouseButton(p_MouseEvent))
                {
                    // The release position is applied before the drag ends, so the last movement
                    // is not lost.
                    resizeWindow(p_MouseEvent);
                    m_Window = null;
                }
            }
        };
        addMouseListener(o_MouseAdapter);
        addMouseMotionListener(o_MouseAdapter);
    }
    
    private void startResize(MouseEvent p_MouseEvent)
    {
        if (SwingUtilities.isLeftMouseButton(p_MouseEvent) == false)
        {
            return;
        }
        
        // Stays null when the label is not inside a window, which leaves every later drag event
        // without effect.
        m_Window = SwingUtilities.getWindowAncestor(this);
        if (m_Window == null)
        {
            return;
        }
        
        m_PressXOnScreen = p_MouseEvent.getXOnScreen();
        m_PressYOnScreen = p_MouseEvent.getYOnScreen();
        m_PressWidth = m_Window.getWidth();
        m_PressHeight = m_Window.getHeight();
    }
    
    private void resizeWindow(MouseEvent p_MouseEvent)
    {
        if (m_Window == null)
        {
            return;
        }
        
        // Example: a press at 500, 400 on an 800 x 600 window with the pointer now at 540, 430
        // gives 840 x 630; a pointer 750 pixels left of the press would give 50, raised below to
        // the minimum.
        int intWidth = m_PressWidth + (p_MouseEvent.getXOnScreen() - m_PressXOnScreen);
        int intHeight = m_PressHeight + (p_MouseEvent.getYOnScreen() - m_PressYOnScreen);
        
        Dimension o_MinimumSize = m_Window.getMinimumSize();
        int intMinimumWidth = s_MinimumWindowSize;
        int intMinimumHeight = s_MinimumWindowSize;
        if (o_MinimumSize != null)
        {
            intMinimumWidth = Math.max(intMinimumWidth, o_MinimumSize.width);
            intMinimumHeight = Math.max(intMinimumHeight, o_MinimumSize.height);
        }
        
        intWidth = Math.max(intWidth, intMinimumWidth);
        intHeight = Math.max(intHeight, intMinimumHeight);
        
        // Once the size is held at the minimum, further drag events change nothing and skip the
        // resize and relayout.
        if ((intWidth != m_Window.getWidth()) || (intHeight != m_Window.getHeight()))
        {
            m_Window.setSize(intWidth, intHeight);
            m_Window.validate();
        }
    }
    
    /**
     * Paints three diagonal lines in the bottom right corner.
     */
    @Override
    protected void paintComponent(Graphics p_Graphics)
    {
        super.paintComponent(p_Graphics);
        
        Color o_Color = UIManager.getColor("Label.foreground");
        if (o_Color == null)
        {
            o_Color = getForeground();
        }
        p_Graphics.setColor(o_Color);
        
        int intRight = getWidth() - 1;
        int intBottom = getHeight() - 1;
        // Offsets 4, 8 and 12 on a 16 x 16 grip, where right and bottom are 15, draw from 11,15 to
        // 15,11, from 7,15 to 15,7 and from 3,15 to 15,3.
        for (int intOffset = 4; intOffset <= 12; intOffset += 4)
        {
            p_Graphics.drawLine(intRight - intOffset, intBottom, intRight, intBottom - intOffset);
        }
    }
}
